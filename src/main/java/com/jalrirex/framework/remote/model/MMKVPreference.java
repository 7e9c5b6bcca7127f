package com.jalrirex.framework.remote.model;

import android.os.Parcelable;

import com.alsanix.adapters.GsonFactory;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

/**
 * 基于 MMKV 的首选项读写：基本类型按类型存取，Parcelable 按 Parcel 存，其它对象存为 JSON
 */
public class MMKVPreference {
    private final MMKV mmkv;

    public MMKVPreference(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public MMKV getMMKV() {
        return mmkv;
    }

    public boolean contains(String key) {
        return mmkv.containsKey(key);
    }

    // region 按类型读取
    public String readString(String key) {
        return mmkv.decodeString(key, "");
    }

    public String getString(String key) {
        return readString(key);
    }

    public String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    /** 取字符串值（不存在时为空串） */
    public String getValue(String key) {
        return readString(key);
    }

    public boolean readBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    public <T extends Parcelable> T readParcelable(String key, Class<T> clazz) {
        return mmkv.decodeParcelable(key, clazz);
    }

    /** 按类型读取；非基本类型的对象从 JSON 还原 */
    @SuppressWarnings("unchecked")
    public <T> T read(String key, Class<T> clazz) {
        if (!mmkv.containsKey(key)) {
            return null;
        }
        if (clazz == String.class) {
            return (T) mmkv.decodeString(key);
        } else if (clazz == Boolean.class || clazz == boolean.class) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key));
        } else if (clazz == Integer.class || clazz == int.class) {
            return (T) Integer.valueOf(mmkv.decodeInt(key));
        } else if (clazz == Long.class || clazz == long.class) {
            return (T) Long.valueOf(mmkv.decodeLong(key));
        } else if (clazz == Float.class || clazz == float.class) {
            return (T) Float.valueOf(mmkv.decodeFloat(key));
        } else if (clazz == Double.class || clazz == double.class) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, 0d));
        } else if (Set.class.isAssignableFrom(clazz)) {
            // 字符串集合按调用方要的类还原（如 ParcelableHashSet）
            Set<String> set = mmkv.decodeStringSet(key);
            if (set == null || clazz.isInstance(set)) {
                return (T) set;
            }
            try {
                Set<String> copy = (Set<String>) clazz.newInstance();
                copy.addAll(set);
                return (T) copy;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        } else if (Parcelable.class.isAssignableFrom(clazz)) {
            return (T) mmkv.decodeParcelable(key, (Class<? extends Parcelable>) clazz);
        }
        String json = mmkv.decodeString(key);
        if (json == null) {
            return null;
        }
        try {
            return GsonFactory.create2().fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
    // endregion

    // region 写入
    public boolean writeString(String key, String value) {
        return mmkv.encode(key, value);
    }

    public boolean putString(String key, String value) {
        return mmkv.encode(key, value);
    }

    public boolean putBoolean(String key, boolean value) {
        return mmkv.encode(key, value);
    }

    public boolean putInt(String key, int value) {
        return mmkv.encode(key, value);
    }

    public boolean putLong(String key, long value) {
        return mmkv.encode(key, value);
    }

    public boolean putFloat(String key, float value) {
        return mmkv.encode(key, value);
    }

    public boolean writeParcelable(String key, Parcelable value) {
        return mmkv.encode(key, value);
    }

    /** 按值的类型写入；null 删除该键 */
    @SuppressWarnings("unchecked")
    public boolean write(String key, Object value) {
        if (value == null) {
            remove(key);
            return true;
        } else if (value instanceof String) {
            return mmkv.encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            return mmkv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            return mmkv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            return mmkv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            return mmkv.encode(key, (Double) value);
        } else if (value instanceof Set) {
            return mmkv.encode(key, (Set<String>) value);
        } else if (value instanceof Parcelable) {
            return writeParcelable(key, (Parcelable) value);
        }
        return mmkv.encode(key, GsonFactory.create2().toJson(value));
    }

    public boolean writeAll(Map<String, Object> values) {
        boolean ok = true;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            ok &= write(entry.getKey(), entry.getValue());
        }
        return ok;
    }
    // endregion

    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }

    public void clear() {
        mmkv.clearAll();
    }
}
