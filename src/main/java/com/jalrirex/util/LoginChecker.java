package com.jalrirex.util;

import android.content.Context;

import com.jalrirex.MainApplication;

/**
 * 操作前的检查: 网络是否可用 (不可用时可提示用户)
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    /**
     * 检查网络; 不可用且 showToast 为 true 时提示
     */
    public static boolean check(Context context, boolean showToast) {
        return NetworkUtils.isAvailable(context, showToast);
    }

    /**
     * 应用当前是否有可用网络 (不提示)
     */
    public static boolean isAvailable() {
        Context context = MainApplication.getInstance() == null ? null : MainApplication.getAppContext();
        return NetworkUtils.isAvailable(context, false);
    }

    /**
     * 用户是否已登录
     */
    public static boolean isLoggedIn() {
        return com.jalrirex.framework.remote.model.UserManager.getInstance().isLogin();
    }

    /**
     * 已登录返回 true；未登录且 openLogin 为 true 时打开登录页
     */
    public static boolean checkLogin(boolean openLogin) {
        if (isLoggedIn()) {
            return true;
        }
        if (openLogin) {
            Context context = MainApplication.getAppContext();
            android.content.Intent intent = new android.content.Intent(context, com.jalrirex.framework.module.account.activity.LoginActivity.class);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }
}
