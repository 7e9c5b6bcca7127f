package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook Login SDK's LoginManager (com.facebook.android:facebook-login):
 * sign-in is not rebuilt. A sign-in is refused (the callback's onError) unless a test's own call
 * {@link #letNextSignInThrough} hands out a token for it; it keeps whether a Facebook session was
 * opened so logOut() really ends it.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private volatile boolean loggedIn;
    private FacebookCallback<LoginResult> callback;
    private AccessToken nextToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** 结束 Facebook 登录会话 */
    public void logOut() {
        loggedIn = false;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        AccessToken token = nextToken;
        nextToken = null;
        if (target == null) {
            return;
        }
        if (token == null) {
            target.onError(new FacebookException("Facebook sign-in is not available"));
            return;
        }
        loggedIn = true;
        target.onSuccess(new LoginResult(token));
    }

    /** 仅供测试：让下一次 Facebook 登录以此 token 成功 */
    public static void letNextSignInThrough(AccessToken token) {
        INSTANCE.nextToken = token;
    }
}
