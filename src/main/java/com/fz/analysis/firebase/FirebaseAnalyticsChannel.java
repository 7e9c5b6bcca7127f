package com.fz.analysis.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.fz.analysis.config.AnalysisConfig;
import com.fz.analysis.entity.EventData;
import com.fz.analysis.event.AnalyticsChannel;
import com.fz.analysis.event.BaseEvent;
import com.fz.analysis.event.BundleMapper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Firebase（Google Analytics for Firebase）渠道
 */
public class FirebaseAnalyticsChannel extends AnalyticsChannel {

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onInit(AnalysisConfig config) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(config.getContext());
        firebaseAnalytics.setAnalyticsCollectionEnabled(config.isTrackingEnabled());
        for (EventData data : getUserProperties()) {
            firebaseAnalytics.setUserProperty(data.getName(), data.getValue());
        }
    }

    @Override
    protected void onUserChanged(String userId) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(userId);
        }
    }

    @Override
    protected void track(String eventName, Map<String, Object> params, BaseEvent event) {
        if (firebaseAnalytics == null) {
            return;
        }
        Object userId = params.get(KEY_USER_ID);
        if (userId != null && !TextUtils.isEmpty(userId.toString())
                && !"0".equals(userId.toString())) {
            firebaseAnalytics.setUserId(userId.toString());
        }
        Bundle bundle = BundleMapper.createBundle(params);
        if (event instanceof FirebaseEvent) {
            // Firebase 事件自带的参数（含商品列表）
            bundle.putAll(((FirebaseEvent) event).toBundle());
        }
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
