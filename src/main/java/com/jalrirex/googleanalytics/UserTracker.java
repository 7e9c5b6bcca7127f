package com.jalrirex.googleanalytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrirex.MainApplication;

/**
 * 统计用户标识：登录后记下用户 id 并交给 Firebase 统计
 */
public final class UserTracker {
    private static final UserTracker INSTANCE = new UserTracker();

    private volatile String userId;

    private UserTracker() {
    }

    public static UserTracker getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        Context context = MainApplication.getContext();
        if (context != null) {
            FirebaseAnalytics.getInstance(context).setUserId(userId);
        }
    }

    public String getUserId() {
        return userId;
    }
}
