package com.alvolix.distributor.network.nohttp.rest;

/**
 * <p>How a request uses the cache store.</p>
 */
public enum CacheMode {

    /**
     * Only the network; nothing is read from or written to the cache.
     */
    ONLY_REQUEST_NETWORK,

    /**
     * The network first; a successful answer is stored under the cache key. When the network
     * fails, the stored answer is delivered instead (marked as from cache).
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
