/*
 * Keeps several values per key as a list inside the map the subclass passes in. add appends to the
 * key's list, creating a one-slot ArrayList for the first value. set removes the key's list before
 * adding. Reads go straight to that map, so ordering and key equality follow its type.
 */
package com.alvolix.distributor.network.nohttp.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * {@link MultiValueMap} on top of a map from key to value list, which the subclass chooses.
 * </p>
 */
public abstract class BasicMultiValueMap<K, V> implements MultiValueMap<K, V> {

    private final Map<K, List<V>> mSource;

    protected BasicMultiValueMap(Map<K, List<V>> source) {
        mSource = source;
    }

    @Override
    public void add(K key, V value) {
        // Values for a null key are dropped silently; the set overloads end up here too.
        if (key == null) return;
        List<V> values = mSource.get(key);
        if (values == null) {
            values = new ArrayList<>(1);
            mSource.put(key, values);
        }
        values.add(value);
    }

    @Override
    public void add(K key, List<V> values) {
        // Each value goes through the single add, so an empty list adds no key at all.
        for (V value : values) {
            add(key, value);
        }
    }

    @Override
    public void set(K key, V value) {
        mSource.remove(key);
        add(key, value);
    }

    @Override
    public void set(K key, List<V> values) {
        mSource.remove(key);
        add(key, values);
    }

    @Override
    public V getFirstValue(K key) {
        return getValue(key, 0);
    }

    @Override
    public V getValue(K key, int index) {
        List<V> values = mSource.get(key);
        // An unknown key or an out-of-range index gives null, the same as a stored null value.
        if (values != null && index >= 0 && index < values.size())
            return values.get(index);
        return null;
    }

    @Override
    public List<V> getValues(K key) {
        // Returns the stored list itself, so changes to it change the map; gives null for an
        // unknown key.
        return mSource.get(key);
    }

    @Override
    public Set<K> keySet() {
        return mSource.keySet();
    }

    @Override
    public List<V> values() {
        // Flattens every key's list into a new list in the map's iteration order, e.g. {a=[1,2],
        // b=[3]} gives [1,2,3].
        List<V> all = new ArrayList<>();
        for (List<V> values : mSource.values()) {
            all.addAll(values);
        }
        return all;
    }

    @Override
    public Set<Map.Entry<K, List<V>>> entrySet() {
        return mSource.entrySet();
    }

    @Override
    public boolean containsKey(K key) {
        return mSource.containsKey(key);
    }

    @Override
    public boolean isEmpty() {
        return mSource.isEmpty();
    }

    @Override
    public int size() {
        return mSource.size();
    }

    @Override
    public List<V> remove(K key) {
        return mSource.remove(key);
    }

    @Override
    public void clear() {
        mSource.clear();
    }
}
