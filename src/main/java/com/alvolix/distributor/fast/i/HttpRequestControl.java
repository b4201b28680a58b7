package com.alvolix.distributor.fast.i;

import java.util.List;

/**
 * 网络请求控制: what a list screen shows once a page request has answered.
 */
public interface HttpRequestControl {

    /**
     * @param listener called after the page has been shown; may be null
     */
    void httpRequestSuccess(IHttpRequestControl control, List<?> list, OnHttpRequestListener listener);

    /**
     * @param emptyMsg shown when the first page is empty
     */
    void httpRequestSuccessWithCustomEmptyMsg(IHttpRequestControl control, List<?> list, String emptyMsg);

    void httpRequestError(IHttpRequestControl control, int logicCode, String error);

    interface OnHttpRequestListener {
        void onHttpRequestSuccess(List<?> list);
    }
}
