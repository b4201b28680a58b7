package com.alvolix.distributor.network.nohttp.tools;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Interface for {@link MultiValueMap ones}，The allows for a map  single key to be mapped to more than one value.
 * </p>
 */
public interface MultiValueMap<K, V> {

    /**
     * Separately add one value for a specified key.
     *
     * @param key   key
     * @param value need to add the value.
     */
    void add(K key, V value);

    /**
     * Separately add list value for a specified key.
     *
     * @param key    key
     * @param values need to add the value.
     */
    void add(K key, List<V> values);

    /**
     * Specifies that the key sets the value of only one value.
     *
     * @param key   key
     * @param value the need to set the value.
     */
    void set(K key, V value);

    /**
     * Specifies that the key sets the value of only one value.
     *
     * @param key    key
     * @param values need to set up value list.
     */
    void set(K key, List<V> values);

    /**
     * Returns the first value of the key.
     *
     * @param key key
     */
    V getFirstValue(K key);

    /**
     * Returns the value of the specified index.
     *
     * @param key   key
     * @param index the location of the value list.
     */
    V getValue(K key, int index);

    /**
     * Returns the value of the key.
     *
     * @param key key
     */
    List<V> getValues(K key);

    /**
     * Returns a collection of keys.
     */
    Set<K> keySet();

    /**
     * Returns all value collections.
     */
    List<V> values();

    /**
     * Returns a collection of all key-value pair sets.
     */
    Set<Map.Entry<K, List<V>>> entrySet();

    /**
     * Returns whether the key exists.
     *
     * @param key key
     */
    boolean containsKey(K key);

    /**
     * Returns whether or not there is an item.
     */
    boolean isEmpty();

    /**
     * Number of items returned.
     */
    int size();

    /**
     * Removes a collection of values corresponding to the key.
     *
     * @param key key
     */
    List<V> remove(K key);

    /**
     * Clear all data.
     */
    void clear();
}
