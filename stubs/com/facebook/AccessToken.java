package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core): the token of a
 * Facebook sign-in, which only a test's own call can hand out here.
 */
public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
