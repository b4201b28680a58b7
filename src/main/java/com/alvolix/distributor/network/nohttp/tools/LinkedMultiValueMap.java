package com.alvolix.distributor.network.nohttp.tools;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * <p>
 * {@link MultiValueMap} implementation backed by a {@link LinkedHashMap}.
 * </p>
 */
public class LinkedMultiValueMap<K, V> extends BasicMultiValueMap<K, V> {

    public LinkedMultiValueMap() {
        // LinkedHashMap makes keySet and entrySet iterate keys in the order they were first added.
        super(new LinkedHashMap<K, List<V>>());
    }

}
