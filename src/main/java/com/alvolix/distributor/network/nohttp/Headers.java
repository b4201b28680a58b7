package com.alvolix.distributor.network.nohttp;

import com.alvolix.distributor.network.nohttp.tools.LinkedMultiValueMap;

import java.util.List;
import java.util.Map;

/**
 * <p>HTTP headers, in the order they were added. Names are matched ignoring case. A response's
 * headers also carry its status code.</p>
 */
public class Headers extends LinkedMultiValueMap<String, String> {

    public static final String HEAD_KEY_CONTENT_TYPE = "Content-Type";
    public static final String HEAD_KEY_ACCEPT = "Accept";

    /** Status code of the response these headers came with; 0 for request headers. */
    private int mResponseCode;

    public Headers() {
    }

    /**
     * Returns the first value of the named header, the name matched ignoring case.
     */
    public String getHeader(String name) {
        for (Map.Entry<String, List<String>> entry : entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty())
                return entry.getValue().get(0);
        }
        return null;
    }

    /**
     * Content-Type, e.g. {@code application/json; charset=utf-8}; "" when absent.
     */
    public String getContentType() {
        String contentType = getHeader(HEAD_KEY_CONTENT_TYPE);
        return contentType == null ? "" : contentType;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }
}
