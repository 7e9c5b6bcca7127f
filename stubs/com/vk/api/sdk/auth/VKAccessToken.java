package com.vk.api.sdk.auth;

/**
 * Stand-in for the VK SDK's VKAccessToken (com.vk:android-sdk-core): the token of a VK sign-in,
 * which only a test's own call can hand out here.
 */
public class VKAccessToken {
    private final int userId;
    private final String accessToken;
    private final String email;

    public VKAccessToken(int userId, String accessToken, String email) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.email = email;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }
}
