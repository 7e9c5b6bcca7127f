package com.vk.api.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import java.util.Collection;

/**
 * Stand-in for the VK SDK entry point (com.vk:android-sdk-core): sign-in is not rebuilt. login()
 * starts the SDK's sign-in screen for a result, as the SDK does (nothing answers it here);
 * onActivityResult() refuses that result (onLoginFailed) unless a test's own call
 * {@link #letNextSignInThrough} hands out a token. It keeps whether a VK session is open so
 * logout() really ends it.
 */
public final class VK {
    /** the request code of the SDK's sign-in screen */
    public static final int AUTH_REQUEST_CODE = 282;
    /** VKAuthCallback.AUTH_CANCELED */
    public static final int AUTH_CANCELED = 1;

    private static volatile boolean loggedIn;
    private static VKAccessToken nextToken;

    private VK() {
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /** 结束 VK 登录会话 */
    public static void logout() {
        loggedIn = false;
    }

    public static void login(Activity activity, Collection<VKScope> scopes) {
        activity.startActivityForResult(new Intent("com.vk.api.sdk.AUTH"), AUTH_REQUEST_CODE);
    }

    /** 处理 VK 登录页的结果；不是 VK 登录的结果时返回 false */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != AUTH_REQUEST_CODE) {
            return false;
        }
        VKAccessToken token = nextToken;
        nextToken = null;
        if (token == null) {
            callback.onLoginFailed(AUTH_CANCELED);
        } else {
            loggedIn = true;
            callback.onLogin(token);
        }
        return true;
    }

    /** 仅供测试：让下一次 VK 登录以此 token 成功 */
    public static void letNextSignInThrough(VKAccessToken token) {
        nextToken = token;
    }
}
