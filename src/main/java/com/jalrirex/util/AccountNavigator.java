package com.jalrirex.util;

import android.content.Context;
import android.content.Intent;

import com.jalrirex.framework.module.account.activity.LoginActivity;

/**
 * 账号相关页面跳转。
 */
public final class AccountNavigator {

    private AccountNavigator() {
    }

    /** 打开登录页 */
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
