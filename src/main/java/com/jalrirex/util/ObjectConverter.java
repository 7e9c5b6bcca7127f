package com.jalrirex.util;

/**
 * 对象/字符串到数值的安全转换
 */
public final class ObjectConverter {

    private ObjectConverter() {
    }

    /**
     * 转为 float，空值或无法解析时返回 0
     */
    public static float toFloat(Object value) {
        if (value == null) {
            return 0f;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 转为 double，空值或无法解析时返回 0
     */
    public static double toDouble(Object value) {
        if (value == null) {
            return 0d;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * 转为 int（小数四舍五入），空值或无法解析时返回 0
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return (int) Math.round(((Number) value).doubleValue());
        }
        return (int) Math.round(toDouble(value));
    }
}
