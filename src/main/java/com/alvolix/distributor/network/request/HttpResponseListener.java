/*
 * Adapts the network library's response callbacks to an HttpListener and can show a progress
 * dialog while a request runs. A constructor builds the dialog only when an Activity is given and
 * loading is requested. Cancelling that dialog cancels the request. onStart shows the dialog and
 * onFinish dismisses it, while onSucceed and onFailed pass the response on unchanged, with some
 * logging.
 */
package com.alvolix.distributor.network.request;

import android.app.Activity;
import android.widget.TextView;

import com.alvolix.distributor.network.nohttp.rest.OnResponseListener;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.Response;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

/**
 * Generic over the response payload type T, which is handed to HttpListener without conversion.
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * 用来显示dialog的Activity。
     */
    private Activity mActivity;

    /**
     * 回调对象。
     */
    private HttpListener<T> callback;

    /**
     * 弹出dialog。
     */
    private SweetAlertDialog mSweetAlertDialog;

    /**
     * 请求req {包含：url、method、headers、params}。
     */
    private Request<?> mRequest;

    private String mBody;

    private TextView mExceptionMessage;

    /**
     * @param activity     context用来实例化dialog。
     * @param request      请求对象。
     * @param httpCallback 回调函数。
     * @param canCancel    是否允许用户取消请求。
     * @param isLoading    是否显示dialog。
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpListener<T> httpCallback, boolean canCancel, boolean isLoading) {
        mActivity = activity;
        mRequest = request;
        // Without an Activity, or with isLoading false, mSweetAlertDialog stays null, and onStart
        // and onFinish then do nothing.
        if (activity != null && isLoading) {

            mSweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.setTitleText("加载中...");
            mSweetAlertDialog.setCancelable(canCancel);
            // When canCancel lets the user dismiss the dialog, that dismissal cancels the request
            // too, so no stale result arrives after the user backs out.
            mSweetAlertDialog.setOnCancelListener(di -> request.cancel());
        }
        callback = httpCallback;
    }

    /**
     * Same as the other constructor except that the dialog title is the given message instead of
     * the fixed loading text.
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpListener<T> httpCallback, boolean canCancel, boolean isLoading,String message) {
        mActivity = activity;
        mRequest = request;
        if (activity != null && isLoading) {
            mSweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.setTitleText(message);
            mSweetAlertDialog.setCancelable(canCancel);
            mSweetAlertDialog.setOnCancelListener(di -> request.cancel());
        }
        callback = httpCallback;
    }

    /**
     * 开始请求, 这里显示一个dialog。
     */
    @Override
    public void onStart(int what) {
        // The isShowing check keeps a repeated onStart from calling show on a dialog that is
        // already visible.
        if (mSweetAlertDialog != null && !mSweetAlertDialog.isShowing() && mActivity != null) {
            mSweetAlertDialog.show();
        }

    }

    /**
     * 结束请求, 这里关闭dialog。
     */
    @Override
    public void onFinish(int what) {
        // The dialog is kept after dismissal, so the same listener can show it again on a later
        // onStart.
        if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.dismiss();
        }
    }


    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null) {
            // The callback runs before the logging, and the log line is written only when a
            // callback exists.
            callback.onSucceed(what, response);
            KLog.json("DevTag", "请求返回数据: " + response.get().toString());
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        // The failure is logged whether or not a callback is set; the Response is forwarded as is,
        // without building a message.
        KLog.json("DEV_NetWork", "网络请求失败   \n"+ response.getException().getMessage());
        if (callback != null) {
            callback.onFailed(what, response);
        }
    }

}
