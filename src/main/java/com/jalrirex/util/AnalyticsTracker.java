package com.jalrirex.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * 页面浏览上报（Firebase screen_view）
 */
public final class AnalyticsTracker {

    public static ScreenEvent with(Context context) {
        return new ScreenEvent(context);
    }

    public static final class ScreenEvent {
        private final Context context;
        private final Bundle params = new Bundle();

        ScreenEvent(Context context) {
            this.context = context;
        }

        public void setScreenName(String screenName) {
            params.putString("screen_name", screenName);
        }

        public void setScreenClass(String screenClass) {
            params.putString("screen_class", screenClass);
        }

        public void send() {
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("screen_view", params);
            }
        }
    }
}
