package com.jalrirex.util;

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
}
