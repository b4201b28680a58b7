package com.alvolix.distributor.network.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.alvolix.distributor.network.nohttp.Headers;
import com.alvolix.distributor.network.nohttp.InitializationConfig;
import com.alvolix.distributor.network.nohttp.Logger;
import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.cache.CacheEntity;
import com.alvolix.distributor.network.nohttp.error.URLError;
import com.alvolix.distributor.network.nohttp.tools.CacheStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>Runs requests on a pool of worker threads and delivers their stages to the listeners on the
 * main thread.</p>
 */
public class RequestQueue {

    private static final AtomicInteger sQueueNumber = new AtomicInteger();

    private final int mThreadPoolSize;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Requests added and not yet finished. */
    private final Set<Request<?>> mRequests = new HashSet<>();
    private ExecutorService mExecutor;

    public RequestQueue(int threadPoolSize) {
        mThreadPoolSize = Math.max(1, threadPoolSize);
    }

    /**
     * Starts the worker threads.
     */
    public synchronized void start() {
        if (mExecutor != null) return;
        final int queueNumber = sQueueNumber.incrementAndGet();
        mExecutor = Executors.newFixedThreadPool(mThreadPoolSize, new ThreadFactory() {
            private final AtomicInteger mThreadNumber = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "RequestQueue-" + queueNumber + "-" + mThreadNumber.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Queues a request.
     *
     * @param what     passed back to the listener, to tell requests apart.
     * @param request  the request.
     * @param listener receives onStart, onSucceed or onFailed, and onFinish on the main thread.
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        synchronized (this) {
            if (mExecutor == null || mExecutor.isShutdown())
                throw new IllegalStateException("The request queue is not running.");
            mRequests.add(request);
            mExecutor.execute(new Work<>(what, request, listener));
        }
    }

    /**
     * Cancels the requests whose cancel sign equals sign.
     */
    public void cancelBySign(Object sign) {
        for (Request<?> request : snapshot()) {
            if (sign != null && sign.equals(request.getCancelSign()))
                request.cancel();
        }
    }

    /**
     * Cancels every request in the queue.
     */
    public void cancelAll() {
        for (Request<?> request : snapshot()) {
            request.cancel();
        }
    }

    /**
     * Cancels every request and ends the worker threads; the queue takes no more requests.
     */
    public void stop() {
        cancelAll();
        synchronized (this) {
            if (mExecutor != null) mExecutor.shutdownNow();
        }
    }

    private synchronized List<Request<?>> snapshot() {
        return new ArrayList<>(mRequests);
    }

    private synchronized void finish(Request<?> request) {
        mRequests.remove(request);
    }

    /**
     * Sends the request, with the global retry count, and uses the cache store as the request's
     * cache mode says.
     */
    private static <T> Response<T> perform(Request<T> request) {
        InitializationConfig config = NoHttp.getInitializeConfig();
        Response<byte[]> network = null;
        Exception exception = null;
        for (int i = 0; i <= config.getRetry() && !request.isCanceled(); i++) {
            try {
                network = config.getNetworkExecutor().execute(request);
                exception = null;
                break;
            } catch (URLError e) {
                // The same URL fails again, so it is not retried.
                exception = e;
                break;
            } catch (Exception e) {
                Logger.e(e);
                exception = e;
            }
        }

        CacheStore<CacheEntity> cacheStore = config.getCacheStore();
        boolean useCache = cacheStore != null && request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        if (network != null) {
            Headers headers = network.getHeaders();
            int code = headers.getResponseCode();
            if (useCache && code >= 200 && code < 300)
                cacheStore.replace(request.getCacheKey(), new CacheEntity(headers, network.get()));
            return parse(request, headers, network.get(), false);
        }
        if (useCache) {
            CacheEntity cacheEntity = cacheStore.get(request.getCacheKey());
            if (cacheEntity != null)
                return parse(request, cacheEntity.getResponseHeaders(), cacheEntity.getData(), true);
        }
        return new Response<>(null, null, false, exception);
    }

    private static <T> Response<T> parse(Request<T> request, Headers headers, byte[] body, boolean fromCache) {
        try {
            T result = request.parseResponse(headers, body, null);
            return new Response<>(headers, result, fromCache, null);
        } catch (Exception e) {
            Logger.e(e);
            return new Response<>(headers, null, fromCache, e);
        }
    }

    /**
     * One queued request: runs on a worker, posts each stage to the main thread.
     */
    private class Work<T> implements Runnable {

        private final int mWhat;
        private final Request<T> mRequest;
        private final OnResponseListener<T> mListener;
        /** Touched on the main thread only. */
        private boolean mStarted;

        Work(int what, Request<T> request, OnResponseListener<T> listener) {
            mWhat = what;
            mRequest = request;
            mListener = listener;
        }

        @Override
        public void run() {
            if (mRequest.isCanceled()) {
                finish(mRequest);
                return;
            }
            mMainHandler.post(() -> {
                if (mRequest.isCanceled()) return;
                mStarted = true;
                mListener.onStart(mWhat);
            });

            Response<T> result;
            try {
                mRequest.onPreExecute();
                result = perform(mRequest);
            } catch (RuntimeException e) {
                // E.g. a cache store error: the listener still hears of the failure.
                Logger.e(e);
                result = new Response<>(null, null, false, e);
            }
            final Response<T> response = result;

            mMainHandler.post(() -> {
                finish(mRequest);
                if (!mRequest.isCanceled()) {
                    if (response.isSucceed())
                        mListener.onSucceed(mWhat, response);
                    else
                        mListener.onFailed(mWhat, response);
                }
                // A started request always ends with onFinish, so a loading dialog is closed even
                // after a cancel.
                if (mStarted)
                    mListener.onFinish(mWhat);
            });
        }
    }
}
