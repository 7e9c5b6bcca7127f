package com.facebook.login;

/**
 * Stand-in for the Facebook Login SDK's LoginManager (com.facebook.android:facebook-login):
 * sign-in is not rebuilt; it keeps whether a Facebook session was opened so logOut() really ends it.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private volatile boolean loggedIn;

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
}
