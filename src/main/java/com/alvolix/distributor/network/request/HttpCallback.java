package com.alvolix.distributor.network.request;

/**
 * Success and failure both arrive here; check the Result rather than expecting separate methods.
 */
public interface HttpCallback<T> {

	/**
	 * Delivers the result of the request.
	 */
	void onResponse(int what, Result<T> response);

}
