package com.facebook;

/**
 * Stand-in for the Facebook SDK's entry point (Facebook is an ad and sign-in service and is not rebuilt
 * here): keeps the application id and client token that the app sets; nothing is sent anywhere.
 */
public final class FacebookSdk {
    private static String applicationId;
    private static String clientToken;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setClientToken(String token) {
        clientToken = token;
    }
}
