package com.im.sdk.utils;

/**
 * 聊天 SDK 的类型转换：对象转字符串/整数，null 与解析失败时返回默认值
 */
public final class ParseUtil {

    private ParseUtil() {
    }

    /**
     * null 为空串，其余为 String.valueOf
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 为空时取字符串资源 defaultRes（卡片上服务器没给的文案）
     */
    public static String toString(android.content.Context context, Object value, int defaultRes) {
        String text = toString(value);
        return text.isEmpty() && context != null ? context.getString(defaultRes) : text;
    }

    public static int toInteger(Object value) {
        return toInteger(value, 0);
    }

    /**
     * 数字取整数部分；字符串按整数或小数解析；其余返回 defaultValue
     */
    public static int toInteger(Object value, int defaultValue) {
        if (value == null) return defaultValue;
        if (value instanceof Number) return ((Number) value).intValue();
        String s = value.toString().trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }
}
