/*
 * Persists the push channel name, push token and notification flag in a private SharedPreferences
 * file held in one static field. init must run before any other method, because each of them
 * dereferences that field and would throw NullPointerException while it is still null.
 */
package com.growingio.android.sdk.gpush.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.growingio.android.sdk.gpush.core.PushChannel;

public class DataHelper {
    private static final String KEY_PUSH_CHANNEL = "GROWING_PUSH_CHANNEL";
    private static final String KEY_PUSH_TOKEN = "GROWING_PUSH_TOKEN";
    private static final String KEY_NOTIFICATION_ENABLED = "GROWING_NOTIFICATION_ENABLED";
    private static final String SP_NAME = "growing_push_data";
    private static SharedPreferences sSharedPreferences;

    public static void init(final Context context) {
        sSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null or empty token returns early and leaves the stored values as they were. Otherwise all
     * three keys go into one editor, and apply writes them together asynchronously.
     */
    public static void savePushToken(final PushChannel pushChannel, final String token, final boolean isEnabled) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        sSharedPreferences.edit()
                .putString(KEY_PUSH_CHANNEL, pushChannel.getChannelName())
                .putString(KEY_PUSH_TOKEN, token)
                .putBoolean(KEY_NOTIFICATION_ENABLED, isEnabled)
                .apply();
    }

    public static String getPushChannel() {
        // Returns "" when nothing has been saved yet or after clearPushToken.
        return sSharedPreferences.getString(KEY_PUSH_CHANNEL, "");
    }

    public static String getPushToken() {
        return sSharedPreferences.getString(KEY_PUSH_TOKEN, "");
    }

    /**
     * 清除缓存在SP里面的推送渠道和token
     */
    public static void clearPushToken() {
        // Only the channel and token are removed; the notification flag stays stored.
        sSharedPreferences.edit()
                .remove(KEY_PUSH_CHANNEL)
                .remove(KEY_PUSH_TOKEN)
                .apply();
    }

}
