/*
 * Keeps one lazily created request queue for the whole app and offers request overloads that each
 * add the request to that queue with a listener chosen by the request's type. LauAbstractRequest
 * and AbstractRequest requests get listeners that hand parsed results to an HttpCallback, while a
 * plain Request gets one that hands the raw response to an HttpListener. The what value is passed
 * on unchanged with each request, so it reaches the listener alongside the result.
 */
package com.alvolix.distributor.network;

import android.app.Activity;
import android.content.Context;

import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.RequestQueue;
import com.alvolix.distributor.network.request.AbstractRequest;
import com.alvolix.distributor.network.request.DefaultResponseListener;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpListener;
import com.alvolix.distributor.network.request.HttpResponseListener;
import com.alvolix.distributor.network.request.LauAbstractRequest;
import com.alvolix.distributor.network.request.LauDefaultResponseListener;

/**
 * 网络请求队列管理: 一个共用的请求队列, 结果在主线程交给回调.
 * 参数 canCancel: 加载框能否被取消 (取消即取消请求); isLoading: 是否显示加载框; loadMsg: 加载框的文字.
 */
public class CallServer {

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CallServer sInstance;
    private final RequestQueue mRequestQueue;

    public static CallServer getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each building a queue.
        if (sInstance == null) {
            synchronized (CallServer.class) {
                if (sInstance == null) {
                    sInstance = new CallServer();
                }
            }
        }
        return sInstance;
    }

    private CallServer() {
        // Runs only once, inside the singleton's creation, so every overload below shares this
        // single queue.
        mRequestQueue = NoHttp.newRequestQueue(3);
    }

    /**
     * 加载框不调用 setCancelable.
     */
    public <T> void request(int what, Context context, LauAbstractRequest<T> request, HttpCallback<T> callback,
                            boolean isLoading) {
        // The overloads without canCancel build the listener without it, so the listener keeps its
        // own default for that setting.
        mRequestQueue.add(what, request, new LauDefaultResponseListener<>(context, callback, request, isLoading));
    }

    /**
     * 带加载提示, 加载框不调用 setCancelable.
     */
    public <T> void request(int what, Context context, LauAbstractRequest<T> request, HttpCallback<T> callback,
                            boolean isLoading, String loadMsg) {
        mRequestQueue.add(what, request, new LauDefaultResponseListener<>(context, callback, request, isLoading, loadMsg));
    }

    public <T> void request(int what, Context context, LauAbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading) {
        mRequestQueue.add(what, request, new LauDefaultResponseListener<>(context, callback, request, canCancel, isLoading));
    }

    /**
     * 带加载提示
     */
    public <T> void request(int what, Context context, LauAbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading, String loadMsg) {
        mRequestQueue.add(what, request, new LauDefaultResponseListener<>(context, callback, request, canCancel, isLoading, loadMsg));
    }

    public <T> void request(int what, Context context, AbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading) {
        // AbstractRequest requests go to DefaultResponseListener instead of the Lau listener;
        // otherwise the arguments are passed in the same order.
        mRequestQueue.add(what, request, new DefaultResponseListener<>(context, callback, request, canCancel, isLoading));
    }

    /**
     * 带加载提示
     */
    public <T> void request(int what, Context context, AbstractRequest<T> request, HttpCallback<T> callback,
                            boolean canCancel, boolean isLoading, String loadMsg) {
        mRequestQueue.add(what, request, new DefaultResponseListener<>(context, callback, request, canCancel, isLoading, loadMsg));
    }

    /**
     * 自定义请求, 原始 Response 交给 HttpListener. 加载框只在 context 是 Activity 时显示.
     */
    public <T> void request(int what, Context context, Request<T> request, HttpListener<T> listener,
                            boolean canCancel, boolean isLoading) {
        // A context that is not an Activity, such as the application, is passed on as null instead
        // of being cast.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        mRequestQueue.add(what, request, new HttpResponseListener<>(activity, request, listener, canCancel, isLoading));
    }
}
