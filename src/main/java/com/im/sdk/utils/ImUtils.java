package com.im.sdk.utils;

/**
 * 聊天 SDK 的通用判断
 */
public final class ImUtils {

    private ImUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
