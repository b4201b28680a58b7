package com.alvolix.distributor.network.nohttp.rest;

import com.alvolix.distributor.network.nohttp.Headers;

/**
 * <p>Outcome of one request: the parsed result, or the exception that stopped it.</p>
 */
public class Response<T> {

    private final Headers mHeaders;
    private final T mResult;
    private final boolean mFromCache;
    private final Exception mException;

    /**
     * @param headers   response headers with the status code; empty when nothing was received.
     * @param result    parsed result, null on failure.
     * @param fromCache whether the answer came from the cache store.
     * @param exception why it failed, null on success.
     */
    public Response(Headers headers, T result, boolean fromCache, Exception exception) {
        mHeaders = headers == null ? new Headers() : headers;
        mResult = result;
        mFromCache = fromCache;
        mException = exception;
    }

    public boolean isSucceed() {
        return mException == null;
    }

    public T get() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public boolean isFromCache() {
        return mFromCache;
    }
}
