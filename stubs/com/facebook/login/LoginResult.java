package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook Login SDK's LoginResult (com.facebook.android:facebook-login).
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
