package com.valvato.hqpay.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 支付 SDK 的 JSON 解析
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** 把 json 解析成 clazz; 空串或解析失败时返回 null, 要 String 时原样返回 */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        if (clazz == String.class) {
            return (T) json;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
