/*
 * Parses JSON with the shared Gson from GsonUtils into an object, a typed list or a string map.
 * Failures are logged and return null instead of throwing.
 */
package com.valvato.hqpay.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class JSONUtil {

    @SuppressWarnings("unchecked")
    public static <T> T jsonToObject(String json, Class<T> type) {
        try {
            Gson gson = GsonUtils.getGson();
            return gson.fromJson(json, type);
        } catch (Throwable e) {
            LogUtils.d(e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T>  List<T> jsonToArray(String json, Class<T> type) {
        try {
            Gson gson = GsonUtils.getGson();
            // getParameterized builds List<type> at runtime. Plain List.class would lose the
            // element type, and Gson would fill the list with generic maps.
            java.lang.reflect.Type listType = TypeToken.getParameterized(List.class, type).getType();
            return (List<T>) (gson.fromJson(json, listType));
        } catch (Throwable e) {
            LogUtils.d(e);
        }
        return null;
    }

    public static Map<String, String> jsonToMap(String json) {
        try {
            Gson gson = GsonUtils.getGson();
            // Null or empty input returns null before parsing, while the other two methods hand
            // such input straight to Gson. Only Exception is caught here, unlike their Throwable
            // catches, so an Error from Gson propagates.
            if(TextUtils.isEmpty(json)){
                return null;
            }
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.d(e);
        }
        return null;
    }

}
