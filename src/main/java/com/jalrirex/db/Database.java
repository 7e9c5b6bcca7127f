package com.jalrirex.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.MainApplication;

/**
 * 本地数据库入口：按用户保存的本地数据（最近浏览等）存放在 "jalrirex_user_db" 中，退出登录时清空。
 */
public final class Database {
    public static final String USER_DB = "jalrirex_user_db";

    private Database() {
    }

    public static SharedPreferences userData() {
        Context context = MainApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(USER_DB, Context.MODE_PRIVATE);
    }

    /** 清空当前用户的本地数据 */
    public static void clearUserData() {
        SharedPreferences preferences = userData();
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
