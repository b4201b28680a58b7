/*
 * Receives Result<T> values produced by the request classes and hands each one to an HttpCallback
 * through onResponse, for success and failure alike. A transport failure becomes a failed Result
 * with code -1 and a localized message chosen from the exception type. A progress dialog, built
 * only when a context is given and loading is requested, is shown in onStart and dismissed in
 * onFinish. Both steps are skipped while the context is a finishing Activity. The four
 * constructors differ only in the dialog title and in whether cancelability is set.
 */
package com.alvolix.distributor.network.request;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.nohttp.error.NetworkError;
import com.alvolix.distributor.network.nohttp.error.TimeoutError;
import com.alvolix.distributor.network.nohttp.error.URLError;
import com.alvolix.distributor.network.nohttp.error.UnKnownHostError;
import com.alvolix.distributor.network.nohttp.rest.OnResponseListener;
import com.alvolix.distributor.network.nohttp.rest.Response;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

/**
 * 默认处理 ResponseListener
 */
public class LauDefaultResponseListener<T> implements OnResponseListener<Result<T>> {
    /**
     * dialog
     */
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * 是否使用加载动画
     */
    private Boolean mIsLoadingDialog;
    /**
     * 回调
     */
    private HttpCallback<T> mHttpCallback;
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param httpCallback   回调
     * @param canceled       是否可以取消
     * @param isLoadingDialog 是否使用加载动画
     */
    public LauDefaultResponseListener(Context context,
                                      HttpCallback<T> httpCallback,
                                      LauAbstractRequest<T> request,
                                      boolean canceled,
                                      boolean isLoadingDialog) {
        // Sets the dialog's cancelability from canceled, and cancelling the dialog cancels the
        // given request.
        mContext = context;
        mHttpCallback = httpCallback;
        mIsLoadingDialog = isLoadingDialog;
        if (context != null && isLoadingDialog) {
            mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.setTitleText("加载中...");
            mSweetAlertDialog.setCancelable(canceled);
            mSweetAlertDialog.setOnCancelListener(di -> request.cancel());
        }
    }

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param httpCallback   回调
     * @param isLoadingDialog 是否使用加载动画
     */
    public LauDefaultResponseListener(Context context,
                                      HttpCallback<T> httpCallback,
                                      LauAbstractRequest<T> request,
                                      boolean isLoadingDialog) {
        // setCancelable is not called here, so the dialog keeps its own default cancel behaviour;
        // cancelling it still cancels the request.
        mContext = context;
        mHttpCallback = httpCallback;
        mIsLoadingDialog = isLoadingDialog;
        if (context != null && isLoadingDialog) {
            mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.setTitleText("加载中...");
            mSweetAlertDialog.setOnCancelListener(di -> request.cancel());
        }
    }

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param httpCallback   回调
     * @param canceled        是否可以取消
     * @param isLoadingDialog 是否使用加载动画
     * @param loadMsg         加载提示
     */
    public LauDefaultResponseListener(Context context,
                                      HttpCallback<T> httpCallback,
                                      LauAbstractRequest<T> request,
                                      boolean canceled,
                                      boolean isLoadingDialog,
                                      String loadMsg) {
        // Like the first constructor, but the dialog title is loadMsg.
        mContext = context;
        mHttpCallback = httpCallback;
        mIsLoadingDialog = isLoadingDialog;
        if (context != null && isLoadingDialog) {
            mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.setTitleText(loadMsg);
            mSweetAlertDialog.setCancelable(canceled);
            mSweetAlertDialog.setOnCancelListener(di -> request.cancel());
        }
    }

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param httpCallback   回调
     * @param isLoadingDialog 是否使用加载动画
     * @param loadMsg         加载提示
     */
    public LauDefaultResponseListener(Context context,
                                      HttpCallback<T> httpCallback,
                                      LauAbstractRequest<T> request,
                                      boolean isLoadingDialog,
                                      String loadMsg) {
        // Like the second constructor, with loadMsg as title and without setCancelable.
        mContext = context;
        mHttpCallback = httpCallback;
        mIsLoadingDialog = isLoadingDialog;
        if (context != null && isLoadingDialog) {
            mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.setTitleText(loadMsg);
            mSweetAlertDialog.setOnCancelListener(di -> request.cancel());
        }
    }

    @Override
    public void onStart(int what) {
        // All three conditions must hold. mIsLoadingDialog is always set from a primitive boolean,
        // so unboxing it here cannot meet a null.
        if (mIsLoadingDialog
                && ObjectUtils.isNotEmpty(mContext)
                && ObjectUtils.isNotEmpty(mSweetAlertDialog)) {
            // The dialog is not shown for an Activity that is already finishing.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing())
                return;
            // Returning early keeps a second onStart from showing the same dialog twice.
            if (mSweetAlertDialog.isShowing())
                return;
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void onFinish(int what) {
        // 网络请求结束
        if (ObjectUtils.isNotEmpty(mContext)
                && ObjectUtils.isNotEmpty(mSweetAlertDialog)) {
            // For a finishing Activity this returns without dismissing, so the field keeps its
            // dialog.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing())
                return;
            // Nulling the field after dismissal means each listener shows its dialog at most once;
            // a later onStart sees null and shows nothing.
            mSweetAlertDialog.dismissWithAnimation();
            mSweetAlertDialog = null;
        }
    }

    @Override
    public void onSucceed(int what, Response<Result<T>> response) {
        // The Result was built by parseResponse, so a successful transport can still hold a failed
        // Result. The callback must check its success flag.
        Result<T> result = response.get();
        // The cache flag is copied onto the Result so callers can tell a cached reply from a fresh
        // one.
        result.setFromCache(response.isFromCache());

        if (mHttpCallback != null) {
            mHttpCallback.onResponse(what, result);
        }
    }

    @Override
    public void onFailed(int what, Response<Result<T>> response) {
        // Same mapping as in LauAbstractRequest: the first matching exception class picks the
        // message, and anything else, including a null exception, keeps the unknown-error text.
        int stringId = R.string.http_exception_unknow_error;//默认错误信息
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {//无法连接网络
            stringId = R.string.http_exception_network;
        } else if (exception instanceof TimeoutError) {//网络连接超时
            stringId = R.string.http_exception_connect_timeout;
        } else if (exception instanceof UnKnownHostError) {//无法找到此服务器
            stringId = R.string.http_exception_host;
        } else if (exception instanceof URLError) {//URL文件无效
            stringId = R.string.http_exception_url;
        }

        // With no callback, the failure is dropped after the message id is worked out.
        if (mHttpCallback != null) {
            // Code -1 marks a transport failure. It sets it apart from HTTP codes and from the
            // envelope statuses that parseResponse may put in a Result.
            Result<T> result = new Result<>(
                    false,
                    response.getHeaders(),
                    null,
                    -1,
                    StringUtils.getString(stringId));

            mHttpCallback.onResponse(what, result);
        }
    }
}
