package com.nortevio.base.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection helpers: a null collection counts as empty and an index out of range gives
 * null instead of throwing.
 */
public class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * True when the collection has fewer than n elements.
     */
    public static boolean isLessN(Collection<?> collection, int n) {
        return getSize(collection) < n;
    }

    public static <T> T getItem(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T getFirstData(List<T> list) {
        return getItem(list, 0);
    }

    public static <T> T getLastData(List<T> list) {
        return getItem(list, getSize(list) - 1);
    }
}
