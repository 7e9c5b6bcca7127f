package com.jalrirex.util;

/**
 * 字符串转数值，解析失败时返回 0，不抛异常
 */
public final class ParseUtil2 {

    private ParseUtil2() {
    }

    /** 把字符串转成 float，空或无法转换时返回 0 */
    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 整数或小数（取整数部分）；null、空串与非数字为 0
     */
    public static int parseInteger(String value) {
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

    /** 把字符串转成 double，空或无法转换时返回 0 */
    public static double parseDouble(String value) {
        if (value == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** NaN 与无穷大当作 0 */
    public static double toSafeDouble(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? 0d : value;
    }

    /** 把字符串转成 double，空或无法转换时返回 defaultValue */
    public static double parseDouble(String value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 任意值转字符串，null 为空串 */
    public static String parseString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String toStr(Object value) {
        return parseString(value);
    }

    /** 任意值转整数，不能转换时为 defaultValue */
    public static int parseInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toInt(Object value) {
        return parseInt(value, 0);
    }

    /** 把字符串转成 float，空或无法转换时返回 defaultValue */
    public static Float parseFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 转成整数，不是数字时为 null */
    public static Integer toIntOrNull(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
