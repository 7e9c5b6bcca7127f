/*
 * Chooses the base URL for message requests. A non-empty host from the push config wins; otherwise
 * the built-in default is used.
 */
package com.growingio.android.sdk.gpush.core.net;

import android.text.TextUtils;

import com.growingio.android.sdk.gpush.core.GPushManager;

/**
 * Http Requests Url Config
 */
class UrlConfig {

    private static final String MESSAGE_HOST = "https://messages.pushvendor.example";

    public static String messageHost() {
        String messageHost = GPushManager.getInstance().getPushConfig().getMessageHost();
        // A null or empty configured host both fall back to the default.
        if (!TextUtils.isEmpty(messageHost)) {
            return messageHost;
        }
        return MESSAGE_HOST;
    }

    public UrlConfig() {}

}
