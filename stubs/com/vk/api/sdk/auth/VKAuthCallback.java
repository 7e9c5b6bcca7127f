package com.vk.api.sdk.auth;

/**
 * Stand-in for the VK SDK's VKAuthCallback (com.vk:android-sdk-core).
 */
public interface VKAuthCallback {
    void onLogin(VKAccessToken token);

    void onLoginFailed(int errorCode);
}
