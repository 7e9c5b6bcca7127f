package com.jalrirex.util;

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
}
