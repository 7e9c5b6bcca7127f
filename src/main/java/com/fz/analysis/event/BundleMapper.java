package com.fz.analysis.event;

import android.os.Bundle;

import com.fz.analysis.annotation.ParamKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * 把事件中带 @ParamKey 的字段收集成参数表，再把参数表转成 Bundle
 */
public final class BundleMapper {

    private BundleMapper() {
    }

    /**
     * 收集对象（含父类）中带 @ParamKey 且不为空的字段
     */
    public static void putFields(Map<String, Object> params, Object source) {
        if (params == null || source == null) {
            return;
        }
        for (Class<?> cls = source.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ParamKey key = field.getAnnotation(ParamKey.class);
                if (key == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    if (value != null && !params.containsKey(key.value())) {
                        params.put(key.value(), value);
                    }
                } catch (IllegalAccessException ignored) {
                    // 读不到的字段不上报
                }
            }
        }
    }

    /**
     * 参数表转 Bundle：基本类型按原类型放入，事件列表转成 Bundle 列表，其余转字符串
     */
    public static Bundle createBundle(Map<String, ?> params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            put(bundle, entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    static void put(Bundle bundle, String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof BaseEvent) {
            bundle.putBundle(key, createBundle(((BaseEvent) value).getParams()));
        } else if (value instanceof Map) {
            bundle.putBundle(key, createBundle((Map<String, ?>) value));
        } else if (value instanceof Collection) {
            ArrayList<Bundle> bundles = new ArrayList<>();
            ArrayList<String> strings = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                if (item instanceof BaseEvent) {
                    bundles.add(createBundle(((BaseEvent) item).getParams()));
                } else if (item instanceof Map) {
                    bundles.add(createBundle((Map<String, ?>) item));
                } else if (item instanceof Bundle) {
                    bundles.add((Bundle) item);
                } else if (item != null) {
                    strings.add(String.valueOf(item));
                }
            }
            if (!bundles.isEmpty()) {
                bundle.putParcelableArrayList(key, bundles);
            } else {
                bundle.putStringArrayList(key, strings);
            }
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }
}
