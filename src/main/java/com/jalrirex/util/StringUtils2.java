package com.jalrirex.util;

/**
 * 字符串判空
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 非 null 且长度大于 0
     */
    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static String fromInt(int value) {
        return String.valueOf(value);
    }
}
