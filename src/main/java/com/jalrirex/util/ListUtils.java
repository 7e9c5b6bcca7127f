package com.jalrirex.util;

import java.util.Collection;

/**
 * 列表判空
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(java.util.List<?> list) {
        return list == null ? 0 : list.size();
    }
}
