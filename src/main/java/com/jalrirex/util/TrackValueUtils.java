package com.jalrirex.util;

import org.json.JSONArray;

/**
 * 埋点上报值的格式化：空值统一上报为 "null"
 */
public final class TrackValueUtils {

    public static final String EMPTY_VALUE = "null";

    private TrackValueUtils() {
    }

    /**
     * 单个值：null 或空串为 "null"，其余取字符串
     */
    public static String formatValue(Object value) {
        if (value == null) {
            return EMPTY_VALUE;
        }
        String text = String.valueOf(value).trim();
        return text.isEmpty() ? EMPTY_VALUE : text;
    }

    /**
     * 列表值：逗号分隔的字符串转为 JSON 数组文字，空值为 "null"
     */
    public static String formatListValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return EMPTY_VALUE;
        }
        JSONArray array = new JSONArray();
        for (String item : value.split(",")) {
            String text = item.trim();
            if (!text.isEmpty()) {
                array.put(text);
            }
        }
        return array.length() == 0 ? EMPTY_VALUE : array.toString();
    }

    /**
     * 可选值：null 或空串为空串，其余取字符串
     */
    public static String formatOptionalValue(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }
}
