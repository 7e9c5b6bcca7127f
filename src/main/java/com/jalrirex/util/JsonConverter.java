package com.jalrirex.util;

import com.google.gson.Gson;

public final class JsonConverter {

    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    /** 对象转 JSON 字符串 */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
