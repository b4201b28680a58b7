/*
 * Holds one request's outcome and does not change after construction, except for fromCache. The
 * constructor leaves fromCache false, and only setFromCache changes it.
 */
package com.alvolix.distributor.network.request;

import com.alvolix.distributor.network.nohttp.Headers;

/**
 * 一次请求的结果: 是否成功, 响应头, 解析出的实体, 业务码 (服务器 status 或 HTTP 码, 传输失败为 -1) 和错误信息.
 */
public class Result<T> {

    private final boolean isSucceed;
    private final Headers headers;
    private final T result;
    private final int logicCode;
    private final String error;
    private boolean fromCache;

    /**
     * isSucceed is taken as given and is not derived from error or logicCode, so the caller must
     * pass values that agree.
     */
    public Result(boolean isSucceed, Headers headers, T result, int logicCode, String error) {
        this.isSucceed = isSucceed;
        this.headers = headers;
        this.result = result;
        this.logicCode = logicCode;
        this.error = error;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public Headers getHeaders() {
        return headers;
    }

    /**
     * 解析出的实体, 失败时可能为 null.
     */
    public T get() {
        return result;
    }

    public int getLogicCode() {
        return logicCode;
    }

    /**
     * 失败时给用户看的信息, 成功时为 null.
     */
    public String error() {
        return error;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
