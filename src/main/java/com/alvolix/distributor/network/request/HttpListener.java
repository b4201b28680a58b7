package com.alvolix.distributor.network.request;

import com.alvolix.distributor.network.nohttp.rest.Response;

/**
 * Unlike HttpCallback, it receives the raw Response, with success and failure split into two
 * methods.
 */
public interface HttpListener<T> {

	/**
	 * Succeed.
	 *
	 * @param what     what.
	 * @param response response.
	 */
	void onSucceed(int what, Response<T> response);

	/**
	 * Failed.
	 *
	 * @param what     what.
	 * @param response response.
	 */
	void onFailed(int what, Response<T> response);

}
