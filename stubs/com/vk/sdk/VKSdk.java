package com.vk.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the old VK SDK's VKSdk (com.vk:androidsdk 1.6.9 is served, but it is built on the
 * android.support library, which this androidx build does not carry). VK sign-in is not here: nobody is
 * signed in and a sign-in is refused (logged).
 */
public class VKSdk {
    private static final String TAG = "VKSdkStandIn";

    public static boolean isLoggedIn() {
        return false;
    }

    public static void login(Activity activity, String... scope) {
        Log.d(TAG, "VK sign-in is not available, refused: " + Arrays.toString(scope));
    }
}
