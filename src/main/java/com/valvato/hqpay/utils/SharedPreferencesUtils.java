/*
 * Reads and writes string values in one private SharedPreferences file named by PREFS_NAME. Each
 * method opens the file afresh from the given Context.
 */
package com.valvato.hqpay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */

public class SharedPreferencesUtils {
    public static final String TAG = "SharedPreferencesUtils";
    public static final String PREFS_NAME = "HQPayPrefsFile";//此文件为hqpay自己私有，主要存放相关配置信息，隔绝在data/data/packagename/shared_prefs下
    public static final String LOCALE_NAME = "locale_name_";
    public static final String ADYEN_CSE_KEY = "adyen_cse_key";

    /**
     * 获取SharedPreferences里存储的String数据
     *
     * @param key    键
     * @param tmpstr 默认值
     * @return key键对应的值
     */
    public static String getStringByPrefsKey(Context context, String key, String tmpstr) {
        String rval = "";
        // A null context returns the caller's default instead of throwing.
        if (context == null) return tmpstr;
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        rval = pref.getString(key, tmpstr);
        return rval;
    }

    /**
     * 保存String数据到SharedPreferences文件中
     *
     * @param context
     * @param key     键
     * @param value   键对应的值
     */
    public static void saveStringPrefsByKey(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes synchronously and its success result is ignored. A null context at the top
        // skips the save silently.
        editor.commit();
    }

}
