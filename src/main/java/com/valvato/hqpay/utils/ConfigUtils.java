package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多语言文案: 先取下发的配置文案 (putConfigStrings), 否则按名字取 string 资源
 */
public class ConfigUtils {

    private static final Map<String, String> configStrings = new ConcurrentHashMap<>();

    /**
     * 保存接口下发的文案 (key 为 soa_xxx)
     */
    public static void putConfigStrings(Map<String, String> strings) {
        if (strings != null) {
            for (Map.Entry<String, String> e : strings.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    configStrings.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    public static String getString(Context context, String name) {
        return getString(context, name, 0);
    }

    /**
     * @param defResId 没有配置也没有同名资源时使用的资源
     */
    public static String getString(Context context, String name, int defResId) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String config = configStrings.get(name);
        if (config != null) {
            return config;
        }
        if (context == null) {
            return "";
        }
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (resId == 0) {
            resId = defResId;
        }
        return resId != 0 ? context.getString(resId) : "";
    }

    public static String getConfigString(Context context, String name) {
        return getString(context, name);
    }
}
