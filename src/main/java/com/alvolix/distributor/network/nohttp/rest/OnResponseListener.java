package com.alvolix.distributor.network.nohttp.rest;

/**
 * <p>Receives the stages of one request, all on the main thread: onStart, then onSucceed or
 * onFailed, then onFinish.</p>
 */
public interface OnResponseListener<T> {

    /**
     * The request is about to be sent.
     */
    void onStart(int what);

    /**
     * A response arrived (of any status code) and was parsed.
     */
    void onSucceed(int what, Response<T> response);

    /**
     * The request failed in transport or in parsing; {@link Response#getException()} tells why.
     */
    void onFailed(int what, Response<T> response);

    /**
     * The request is over.
     */
    void onFinish(int what);
}
