/*
 * Lazily creates a single shared holder of one NoHttp request queue, built by
 * NoHttp.newRequestQueue(3), through which all requests are sent. Each request overload wraps the
 * caller's callback in a response listener type chosen by the request's compile-time type, then
 * adds it to the queue under the given what id. Cancelling by sign or cancelling everything also
 * goes through that same queue, so it reaches requests added by any caller.
 */
package com.alvolix.distributor.network.request;

import android.content.Context;

import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.RequestQueue;

/**
 * 网络请求队列管理
 */
public class CallServer {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built instance.
     */
    private static volatile CallServer sInstance;
    private RequestQueue mRequestQueue;

    public static CallServer getInstance() {
        if (sInstance == null) {
            synchronized (CallServer.class) {
                // This second check under the lock means that when two threads both pass the outer
                // check, only the first one constructs the queue.
                if (sInstance == null) {
                    sInstance = new CallServer();
                }
            }
        }
        return sInstance;
    }

    private CallServer() {
        mRequestQueue = NoHttp.newRequestQueue(3);
    }

    /**
     * 一般请求
     */
    public <T> void request(int what, Context context, AbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading) {
        // Java picks the overload by the argument's static type, so an AbstractRequest goes to
        // DefaultResponseListener and a LauAbstractRequest to LauDefaultResponseListener.
        mRequestQueue.add(what, request, new DefaultResponseListener<>(context, callback, request, canCancel, isLoading));
    }

    /**
     * 带loadingtag
     */
    public <T> void request(int what, Context context, AbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading, String tag) {
        mRequestQueue.add(what, request, new DefaultResponseListener<>(context, callback, request, canCancel, isLoading, tag));
    }

    /**
     * 一般请求
     */
    public <T> void request(int what, Context context, LauAbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading) {
        mRequestQueue.add(what, request, new LauDefaultResponseListener<>(context, callback, request, canCancel, isLoading));
    }

    /**
     * 带loadingtag
     */
    public <T> void request(int what, Context context, LauAbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading, String tag) {
        mRequestQueue.add(what, request, new LauDefaultResponseListener<>(context, callback, request, canCancel, isLoading, tag));
    }

    /**
     * 自定义请求
     */
    public <T> void request(int what, Context context, Request<T> request, HttpListener<T> listener,
                            boolean canCancel, boolean isLoading) {
        // Only an Activity context is passed on; any other Context, such as the application
        // context, reaches HttpResponseListener as null.
        mRequestQueue.add(what, request, new HttpResponseListener<>(context instanceof android.app.Activity ? (android.app.Activity) context : null, request, listener, canCancel, isLoading));
    }

    /**
     * Cancels the requests at sign specified.
     *
     * @param sign mark.
     */
    public void cancelBySign(Object sign) {
        // Every queued request carrying this sign is cancelled, whichever overload added it.
        mRequestQueue.cancelBySign(sign);
    }

    /**
     * Cancels all request in queue.
     */
    public void cancelAll() {
        mRequestQueue.cancelAll();
    }

}
