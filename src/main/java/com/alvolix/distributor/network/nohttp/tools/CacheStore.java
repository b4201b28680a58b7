package com.alvolix.distributor.network.nohttp.tools;

/**
 * <p>
 * Cache interface for support implement multi cache.
 * </p>
 */
public interface CacheStore<T> {

    /**
     * Add or save.
     * @param key
     * @param value
     */
    T replace(String key, T value);

    /**
     * Remove one.
     *
     * @param key
     */
    boolean remove(String key);

    /**
     * Clean all cached.
     */
    boolean clear();

    /**
     * Find.
     *
     * @param key
     */
    T get(String key);
}
