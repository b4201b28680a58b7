/*
 * Bridges request callbacks to an HttpCallback and can show a progress dialog while the request
 * runs. When given a non-null context with showProgressDialog set, it builds a progress dialog
 * that cancels the request if the user dismisses it. onStart shows the dialog and onFinish hides
 * it. onSucceed marks whether the Result came from cache and passes it on. onFailed maps the
 * exception type to a localized message and delivers a failed Result, so the callback sees both
 * outcomes through a single onResponse.
 */
package com.alvolix.distributor.network.request;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.nohttp.error.NetworkError;
import com.alvolix.distributor.network.nohttp.error.TimeoutError;
import com.alvolix.distributor.network.nohttp.error.URLError;
import com.alvolix.distributor.network.nohttp.error.UnKnownHostError;
import com.alvolix.distributor.network.nohttp.rest.OnResponseListener;
import com.alvolix.distributor.network.nohttp.rest.Response;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

public class DefaultResponseListener<T> implements OnResponseListener<Result<T>> {

	/** The SweetAlertDialog. */
	private SweetAlertDialog mSweetAlertDialog;

	/** Activity. */
	private Context mContext;

	/** Callback callback. */
	private HttpCallback<T> mHttpCallback;

	/**
	 * Uses a fixed loading title; the overload below takes a custom one. The dialog exists only
	 * for a non-null context with showProgressDialog true, so every later use checks it for null.
	 */
	public DefaultResponseListener(Context activity, HttpCallback<T> httpCallback, AbstractRequest<T> request, boolean cancelable, boolean showProgressDialog) {
		mContext = activity;
		mHttpCallback = httpCallback;
		if (activity != null && showProgressDialog) {
			mSweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
			mSweetAlertDialog.setTitleText("加载中...");
			mSweetAlertDialog.setCancelable(cancelable);
			// Cancelling the dialog, allowed only when cancelable is true, also cancels the
			// request.
			mSweetAlertDialog.setOnCancelListener(dialog -> request.cancel());
		}
	}
	public DefaultResponseListener(Context activity, HttpCallback<T> httpCallback, AbstractRequest<T> request, boolean cancelable, boolean showProgressDialog, String title) {
		mContext = activity;
		mHttpCallback = httpCallback;
		if (activity != null && showProgressDialog) {
			mSweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
			mSweetAlertDialog.setTitleText(title);
			mSweetAlertDialog.setCancelable(cancelable);
			mSweetAlertDialog.setOnCancelListener(dialog -> request.cancel());
		}
	}

	@Override
	public void onStart(int what) {
		// Skips a second show while the dialog is already visible.
		if (mSweetAlertDialog != null && !mSweetAlertDialog.isShowing()) {
			if (mContext != null)
				mSweetAlertDialog.show();
		}
	}

	@Override
	public void onFinish(int what) {
		if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
			mSweetAlertDialog.dismiss();
		}
	}

	@Override
	public void onSucceed(int what, Response<Result<T>> response) {
		Result<T> responseResult = response.get();

		// Copies the cache flag onto the Result so the callback can tell cached data from fresh
		// data.
		responseResult.setFromCache(response.isFromCache());

		if (mHttpCallback != null) {
			mHttpCallback.onResponse(what, responseResult);
		}
	}

	@Override
	public void onFailed(int what, Response<Result<T>> response) {

		int resouceId;
		Exception exception = response.getException();
		// Checks run in this order; an exception of none of these types, or null, gets the
		// unknown-error message.
		if (exception instanceof NetworkError) {// 网络不好
			resouceId = R.string.http_exception_network;
		} else if (exception instanceof TimeoutError) {// 请求超时
			resouceId = R.string.http_exception_connect_timeout;
		} else if (exception instanceof UnKnownHostError) {// 找不到服务器
			resouceId = R.string.http_exception_host;
		} else if (exception instanceof URLError) {// URL是错的
			resouceId = R.string.http_exception_url;
		} else {
			resouceId = R.string.http_exception_unknow_error;
		}
		if (mHttpCallback != null) {
			// The response code is set to -1 here rather than read from the response, while the
			// response headers are still passed along.
			Result<T> exceptionResult = new Result<>(false, response.getHeaders(), null, -1, StringUtils.getString(resouceId));
			mHttpCallback.onResponse(what, exceptionResult);
		}
	}
}
