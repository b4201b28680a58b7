package com.alvolix.distributor.network.nohttp.cache;

import com.alvolix.distributor.network.nohttp.Headers;

/**
 * <p>A stored response: headers with the status code, and the body bytes.</p>
 */
public class CacheEntity {

    private final Headers mResponseHeaders;
    private final byte[] mData;

    public CacheEntity(Headers responseHeaders, byte[] data) {
        mResponseHeaders = responseHeaders;
        mData = data;
    }

    public Headers getResponseHeaders() {
        return mResponseHeaders;
    }

    public byte[] getData() {
        return mData;
    }
}
