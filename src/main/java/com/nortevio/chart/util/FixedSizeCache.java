/*
 * A size-bounded map. Before adding, put evicts keys oldest-first in insertion order until the map
 * is below maximumSize; get reads the backing ConcurrentHashMap directly. keyQueue records every
 * put in order, so a key put twice appears twice, and its older copy may evict it early. For
 * example, with maximumSize 2, putting a, b, c evicts a.
 */
package com.nortevio.chart.util;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class FixedSizeCache<K, V> {
	private final ConcurrentMap<K, V> cache;
	private final ArrayDeque<K> keyQueue;
	private final int maximumSize;

	public FixedSizeCache(int maxSize) {
		maximumSize = maxSize;
		cache = new ConcurrentHashMap<>();
		keyQueue = new ArrayDeque<>();
	}
	
	public V get(K key) {
		return cache.get(key);
	}

	public V put(K key, V value) {
		while (cache.size() >= maximumSize) {
			K oldKey = keyQueue.pollFirst();
			if (oldKey != null) {
				cache.remove(oldKey);
			}
		}
		keyQueue.offerLast(key);
		// putIfAbsent keeps any existing value. The method returns the value actually stored,
		// which is the old one if the key was already present.
		V oldValue = cache.putIfAbsent(key, value);
		if (oldValue != null)
			return oldValue;
		return value;
	}

	public void clear() {
		if (cache != null)
			cache.clear();
		if (keyQueue != null)
			keyQueue.clear();
	}
}
