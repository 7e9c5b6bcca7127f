package com.jalrirex.util;

import java.util.Collection;

/**
 * 集合与字符串判空
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * 字符串非 null 且不为空
     */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * 集合非 null 且不为空
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * 数组非 null 且不为空
     */
    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return !isNotEmpty(text);
    }
}
