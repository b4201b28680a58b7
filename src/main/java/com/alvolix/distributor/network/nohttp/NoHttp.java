package com.alvolix.distributor.network.nohttp;

import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.RequestQueue;
import com.alvolix.distributor.network.nohttp.tools.HeaderUtils;
import com.alvolix.distributor.network.nohttp.tools.IOUtils;

/**
 * <p>Entry of the network layer: global settings, request queues and plain string requests.</p>
 */
public class NoHttp {

    private static InitializationConfig sInitializeConfig;

    /**
     * Keeps the settings every queue and request uses. Called once, in Application.onCreate.
     */
    public static void initialize(InitializationConfig initializationConfig) {
        sInitializeConfig = initializationConfig;
    }

    public static InitializationConfig getInitializeConfig() {
        if (sInitializeConfig == null)
            throw new IllegalStateException("Please call NoHttp.initialize(InitializationConfig) first.");
        return sInitializeConfig;
    }

    /**
     * A started queue that runs up to threadPoolSize requests at the same time.
     */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        RequestQueue requestQueue = new RequestQueue(threadPoolSize);
        requestQueue.start();
        return requestQueue;
    }

    /**
     * A request whose result is the response body as text, decoded with the charset of its
     * Content-Type (UTF-8 when none is given).
     */
    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new Request<String>(url, requestMethod) {
            @Override
            public String parseResponse(Headers responseHeaders, byte[] responseBody, Exception exception) {
                String charset = HeaderUtils.parseHeadValue(responseHeaders.getContentType(), "charset", "");
                return IOUtils.toString(responseBody, charset);
            }
        };
    }
}
