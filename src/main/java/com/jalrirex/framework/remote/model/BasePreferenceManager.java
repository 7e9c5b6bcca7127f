/*
 * Extends MMKVPreference with its own handle to the same MMKV instance. It uses that handle to
 * read and write Parcelables natively, to import legacy SharedPreferences and to resolve typed
 * defaults.
 */
package com.jalrirex.framework.remote.model;

import android.content.SharedPreferences;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;


/**
 * 根据需求，覆盖父类的相关统一实现
 */
public class BasePreferenceManager extends MMKVPreference {
    private final MMKV mmkv;

    public BasePreferenceManager(MMKV mmkv) {
        super(mmkv);
        this.mmkv = mmkv;
    }

    // <editor-fold defaultstate="collapsed" desc="基于值修饰符的方法">
    @Override
    public <T extends Parcelable> T readParcelable(String key, Class<T> clazz) {
        return mmkv.decodeParcelable(key, clazz);
    }

    @Override
    public boolean writeParcelable(String key, Parcelable value) {
        return mmkv.encode(key, value);
    }
    // </editor-fold>

    public int importFromSharedPreferences(SharedPreferences localPreferences) {
        // Returns the number of imported keys, which initMMKV uses to decide whether to clear the
        // legacy file.
        return mmkv.importFromSharedPreferences(localPreferences);
    }

    public <T> T getWithDefault(String key, @NonNull T defaultValue) {
        // A Parcelable default is decoded by the default's runtime class and returned when nothing
        // is stored. Any other default type is handed to PreferenceUtils.getWithDefault.
        if (defaultValue instanceof Parcelable) {
            Parcelable value = readParcelable(key, ((Parcelable) defaultValue).getClass());
            return value != null ? (T) value : defaultValue;
        }
        return (T) PreferenceUtils.getWithDefault(this, key, defaultValue);
    }
}
