package com.jalrirex.util;

/**
 * 字符串检查
 */
public final class StringChecker {

    private StringChecker() {
    }

    /**
     * 非 null 且去掉首尾空白后不为空
     */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
