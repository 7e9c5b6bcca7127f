package com.vk.api.sdk;

/**
 * Stand-in for the VK SDK entry point (com.vk:android-sdk-core): sign-in is not rebuilt; it keeps
 * whether a VK session is open so logout() really ends it.
 */
public final class VK {
    private static volatile boolean loggedIn;

    private VK() {
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /** 结束 VK 登录会话 */
    public static void logout() {
        loggedIn = false;
    }
}
