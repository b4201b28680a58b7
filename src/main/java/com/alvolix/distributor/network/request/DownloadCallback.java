/*
 * Base download listener that turns download errors into readable text. onDownloadError maps the
 * exception type to a localized string through the stored context, logs the exception, then hands
 * the text to the subclass's onException.
 */
package com.alvolix.distributor.network.request;

import android.content.Context;

import com.alvolix.distributor.R;
import com.alvolix.distributor.network.nohttp.download.DownloadListener;
import com.alvolix.distributor.network.nohttp.error.NetworkError;
import com.alvolix.distributor.network.nohttp.error.TimeoutError;
import com.alvolix.distributor.network.nohttp.error.URLError;
import com.alvolix.distributor.network.nohttp.error.UnKnownHostError;
import com.alvolix.distributor.util.klog.KLog;

public abstract class DownloadCallback implements DownloadListener {
	private Context mContext;

	/**
	 * The context must be non-null, because onDownloadError reads every message string from it.
	 */
	public DownloadCallback(Context context){
		mContext = context;
	}

	@Override
	public void onDownloadError(int what, Exception exception) {
		String errorStr;
		if (exception instanceof NetworkError) { // 网络错误。
			errorStr = mContext.getString(R.string.http_exception_network);
		} else if (exception instanceof URLError) { // URL地址错误。
			errorStr = mContext.getString(R.string.http_exception_url);
		} else if (exception instanceof UnKnownHostError) { // 服务器找不到。
			errorStr = mContext.getString(R.string.http_exception_host);
		} else if (exception instanceof TimeoutError) {
			errorStr = mContext.getString(R.string.http_exception_connect_timeout);
		} else {
			errorStr = mContext.getString(R.string.http_exception_unknow_error);
		}

		KLog.e(exception);
		onException(errorStr);
	}

	public abstract void onException(String exception);
}
