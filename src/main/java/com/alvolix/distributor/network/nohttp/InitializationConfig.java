/*
 * Immutable settings built through a Builder: the builder collects timeouts, optional cache and
 * cookie stores, a network executor, common headers and a retry count, and build() copies them
 * into final fields. The only default chosen at build time is the executor, an
 * OkHttpNetworkExecutor when none was set; every other default lives in the builder's field
 * initializers.
 */
package com.alvolix.distributor.network.nohttp;

import android.content.Context;

import com.alvolix.distributor.network.nohttp.cache.CacheEntity;
import com.alvolix.distributor.network.nohttp.cookie.DBCookieStore;
import com.alvolix.distributor.network.nohttp.okhttp.OkHttpNetworkExecutor;
import com.alvolix.distributor.network.nohttp.tools.CacheStore;

/**
 * <p>Global settings of the network layer, given to {@link NoHttp#initialize(InitializationConfig)}.</p>
 */
public final class InitializationConfig {

    /**
     * @param context the application; the settings keep nothing of it.
     */
    public static Builder newBuilder(Context context) {
        // The context argument is never read here, so even a null context gives a working builder.
        return new Builder();
    }

    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final CacheStore<CacheEntity> mCacheStore;
    private final DBCookieStore mCookieStore;
    private final NetworkExecutor mNetworkExecutor;
    private final Headers mHeaders;
    private final int mRetry;

    private InitializationConfig(Builder builder) {
        mConnectTimeout = builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout;
        mCacheStore = builder.mCacheStore;
        mCookieStore = builder.mCookieStore;
        // When no executor was given, each build() creates a new one, so building twice yields two
        // separate executors.
        mNetworkExecutor = builder.mNetworkExecutor != null ? builder.mNetworkExecutor : new OkHttpNetworkExecutor();
        // The builder's Headers object is assigned, not copied, so calling addHeader on the same
        // builder after build() also changes the headers of this config.
        mHeaders = builder.mHeaders;
        mRetry = builder.mRetry;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    /** Null when no cache store was set. */
    public CacheStore<CacheEntity> getCacheStore() {
        return mCacheStore;
    }

    /** Null when no cookie store was set. */
    public DBCookieStore getCookieStore() {
        return mCookieStore;
    }

    public NetworkExecutor getNetworkExecutor() {
        return mNetworkExecutor;
    }

    /** Headers sent with every request. */
    public Headers getHeaders() {
        return mHeaders;
    }

    /** How many times a request that failed in transport is sent again. */
    public int getRetry() {
        return mRetry;
    }

    public static final class Builder {

        /**
         * 10 * 1000 ms is 10 seconds for each timeout unless a setter changes it; the setters do
         * no range check, so zero or negative values pass through.
         */
        private int mConnectTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;
        private CacheStore<CacheEntity> mCacheStore;
        private DBCookieStore mCookieStore;
        private NetworkExecutor mNetworkExecutor;
        private final Headers mHeaders = new Headers();
        /**
         * Starts at 0, so a request that fails in transport is not sent again unless retry() is
         * called.
         */
        private int mRetry;

        private Builder() {
        }

        /** Connect timeout in milliseconds. */
        public Builder connectionTimeout(int timeout) {
            mConnectTimeout = timeout;
            return this;
        }

        /** Read timeout in milliseconds. */
        public Builder readTimeout(int timeout) {
            mReadTimeout = timeout;
            return this;
        }

        public Builder cacheStore(CacheStore<CacheEntity> cacheStore) {
            mCacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            mCookieStore = cookieStore;
            return this;
        }

        public Builder networkExecutor(NetworkExecutor executor) {
            mNetworkExecutor = executor;
            return this;
        }

        /** Adds a header sent with every request. */
        public Builder addHeader(String key, String value) {
            // Adds rather than replaces: the map holds several values per key, so adding a key
            // twice keeps both, and Headers.getHeader returns the first one.
            mHeaders.add(key, value);
            return this;
        }

        public Builder retry(int count) {
            mRetry = count;
            return this;
        }

        /**
         * May be called more than once; every config built from one builder shares that builder's
         * Headers.
         */
        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
