package com.jalrirex.framework.remote.model;

import java.util.Set;

/**
 * 按默认值的类型从首选项取值，键不存在时返回默认值
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getWithDefault(MMKVPreference preference, String key, T defaultValue) {
        if (key == null || !preference.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (defaultValue instanceof String) {
            value = preference.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = preference.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = preference.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preference.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = preference.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            value = preference.read(key, Set.class);
        } else {
            value = preference.read(key, defaultValue.getClass());
        }
        return value == null ? defaultValue : (T) value;
    }
}
