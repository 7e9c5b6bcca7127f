package com.jalrirex.util;

public final class ObjectConverter {

    private ObjectConverter() {
    }

    /** 把数字字符串（或 Number）转成 double，无法转换时返回 0 */
    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
