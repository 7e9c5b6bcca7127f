package com.jalrirex.util;

public final class StringConverter {

    private StringConverter() {
    }

    /** null 转为空串 */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /** 把数字字符串转成 Integer，空或无法转换时返回 0 */
    public static Integer toInteger(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
