package com.jalrirex.util;

/**
 * 字符串转基本类型，解析失败时返回 0 / false，不抛异常
 */
public final class ParseUtil {

    private ParseUtil() {
    }

    /**
     * "true"（不分大小写）或非 0 的数字为 true，其余为 false
     */
    public static boolean toBoolean(String value) {
        if (value == null) return false;
        String s = value.trim();
        if ("true".equalsIgnoreCase(s)) return true;
        try {
            return Double.parseDouble(s) != 0d;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 整数或小数（取整数部分）；空串与非数字为 0
     */
    public static int toInteger(String value) {
        if (value == null) return 0;
        String s = value.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static long toLong(String value) {
        if (value == null) return 0L;
        String s = value.trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static float toFloat(String value) {
        if (value == null) return 0f;
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double toDouble(String value) {
        if (value == null) return 0d;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** 转为整数，为空或不是数字时取 defaultValue */
    public static int toInteger(String value, int defaultValue) {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
