package com.jalrirex.framework.remote.model;

import android.text.TextUtils;

/**
 * 登录状态：读自临时偏好（登录时由 AppPreferenceManager.TempPreferenceManager 写入）
 */
public class LoginManager {

    public static LoginManager getInstance() {
        return Inner.manager;
    }

    /** 是否已登录 */
    public boolean isLogin() {
        return AppPreferenceManager.getTempPreferenceManager().isLoggedIn();
    }

    /** 当前登录邮箱，未保存时为空串 */
    public String getUserEmail() {
        String email = AppPreferenceManager.getTempPreferenceManager().readString("userEmail");
        return email == null ? "" : email;
    }

    /** 登录邮箱是否为空 */
    public boolean isEmailEmpty() {
        return TextUtils.isEmpty(getUserEmail());
    }

    private static class Inner {
        static final LoginManager manager = new LoginManager();
    }
}
