package com.alvolix.distributor.network.nohttp.rest;

import com.alvolix.distributor.network.nohttp.BasicBinary;
import com.alvolix.distributor.network.nohttp.Headers;
import com.alvolix.distributor.network.nohttp.RequestMethod;
import com.alvolix.distributor.network.nohttp.tools.LinkedMultiValueMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>One HTTP request: URL, method, path segments, headers, parameters or a JSON body, cache mode
 * and cancel state. A subclass turns the response into its result type.</p>
 * <p>Parameters travel in the query of a GET, as a form (multipart when a binary is added or
 * multipart is enabled) in a POST, and in the query when a JSON body is set.</p>
 */
public abstract class Request<T> {

    private final String mUrl;
    private final RequestMethod mRequestMethod;
    private final List<String> mPathSegments = new ArrayList<>();
    private final Headers mHeaders = new Headers();
    private final LinkedMultiValueMap<String, Object> mParams = new LinkedMultiValueMap<>();
    private String mDefineRequestBody;
    private boolean mMultipartFormEnable;
    private CacheMode mCacheMode = CacheMode.ONLY_REQUEST_NETWORK;
    private String mCacheKey;
    private Object mCancelSign;
    private volatile boolean mCanceled;

    public Request(String url, RequestMethod requestMethod) {
        mUrl = url;
        mRequestMethod = requestMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mRequestMethod;
    }

    /**
     * Appends a path segment to the URL: {@code url/value}.
     */
    public Request<T> path(String value) {
        mPathSegments.add(value == null ? "" : value);
        return this;
    }

    public Request<T> path(long value) {
        return path(Long.toString(value));
    }

    public List<String> getPathSegments() {
        return mPathSegments;
    }

    public Request<T> add(String key, String value) {
        mParams.add(key, value == null ? "" : value);
        return this;
    }

    public Request<T> add(String key, long value) {
        return add(key, Long.toString(value));
    }

    /**
     * Adds a file part; the request is sent as a multipart form.
     */
    public Request<T> add(String key, BasicBinary binary) {
        mParams.add(key, binary);
        return this;
    }

    /**
     * Adds every entry as a text parameter.
     */
    public Request<T> add(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof BasicBinary)
                add(entry.getKey(), (BasicBinary) value);
            else
                add(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        return this;
    }

    /**
     * Parameters in the order added; values are String or {@link BasicBinary}.
     */
    public LinkedMultiValueMap<String, Object> getParams() {
        return mParams;
    }

    public Request<T> addHeader(String key, String value) {
        mHeaders.add(key, value == null ? "" : value);
        return this;
    }

    public Request<T> setAccept(String accept) {
        mHeaders.set(Headers.HEAD_KEY_ACCEPT, accept);
        return this;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    /**
     * Sends this JSON text as the body ({@code application/json; charset=utf-8}).
     */
    public Request<T> setDefineRequestBodyForJson(String jsonBody) {
        mDefineRequestBody = jsonBody;
        return this;
    }

    /** The JSON body, null when none was set. */
    public String getDefineRequestBody() {
        return mDefineRequestBody;
    }

    public Request<T> setMultipartFormEnable(boolean enable) {
        mMultipartFormEnable = enable;
        return this;
    }

    /**
     * True when multipart was enabled or a binary parameter was added.
     */
    public boolean isMultipartFormEnable() {
        if (mMultipartFormEnable) return true;
        for (Object value : mParams.values()) {
            if (value instanceof BasicBinary) return true;
        }
        return false;
    }

    public Request<T> setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    public Request<T> setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return this;
    }

    /**
     * The key set with setCacheKey, else method, URL, path and text parameters.
     */
    public String getCacheKey() {
        if (mCacheKey != null) return mCacheKey;
        StringBuilder key = new StringBuilder(mRequestMethod.name()).append(' ').append(mUrl);
        for (String segment : mPathSegments) {
            key.append('/').append(segment);
        }
        key.append('?');
        for (Map.Entry<String, List<Object>> entry : mParams.entrySet()) {
            for (Object value : entry.getValue()) {
                if (value instanceof String)
                    key.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        if (mDefineRequestBody != null) key.append(mDefineRequestBody);
        return key.toString();
    }

    public Request<T> setCancelSign(Object sign) {
        mCancelSign = sign;
        return this;
    }

    public Object getCancelSign() {
        return mCancelSign;
    }

    /**
     * Cancels the request: it is not sent if it has not started, and no result of it is
     * delivered.
     */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Called on the worker thread just before the request is sent.
     */
    public void onPreExecute() {
    }

    /**
     * Turns the response into the result, on the worker thread.
     *
     * @param responseHeaders headers with the status code.
     * @param responseBody    body bytes, empty when there is no body.
     * @param exception       always null here: transport failures go to onFailed instead.
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody, Exception exception) throws Exception;
}
