package com.fz.analysis.facebook;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fz.analysis.config.AnalysisConfig;
import com.fz.analysis.event.AnalyticsChannel;
import com.fz.analysis.event.BaseEvent;
import com.fz.analysis.event.BundleMapper;

import java.util.Map;

/**
 * Facebook App Events 渠道：事件交给 AppEventsLogger，总值与币种单独传入
 */
public class FacebookChannel extends AnalyticsChannel {

    static final String KEY_VALUE_TO_SUM = "_valueToSum";
    static final String KEY_CURRENCY = "fb_currency";

    private AppEventsLogger appEventsLogger;

    @Override
    protected void onInit(AnalysisConfig config) {
        FacebookConfig facebookConfig = config.getFacebookConfig();
        if (facebookConfig != null && !TextUtils.isEmpty(facebookConfig.getAppId())) {
            FacebookSdk.setApplicationId(facebookConfig.getAppId());
            if (!TextUtils.isEmpty(facebookConfig.getClientToken())) {
                FacebookSdk.setClientToken(facebookConfig.getClientToken());
            }
        }
        appEventsLogger = AppEventsLogger.newLogger(config.getContext());
    }

    @Override
    protected void onUserChanged(String userId) {
        if (userId == null) {
            AppEventsLogger.clearUserID();
        } else {
            AppEventsLogger.setUserID(userId);
        }
    }

    @Override
    protected void track(String eventName, Map<String, Object> params, BaseEvent event) {
        Double valueToSum = null;
        Object sum = params.remove(KEY_VALUE_TO_SUM);
        if (event instanceof FacebookEvent && ((FacebookEvent) event).getValueToSum() != null) {
            sum = ((FacebookEvent) event).getValueToSum();
        }
        if (sum != null) {
            try {
                valueToSum = Double.parseDouble(sum.toString());
            } catch (NumberFormatException ignored) {
                // 总值不是数字时不带总值
            }
        }
        if (event instanceof FacebookEvent && ((FacebookEvent) event).getCurrency() != null) {
            params.put(KEY_CURRENCY, ((FacebookEvent) event).getCurrency());
        }
        Bundle bundle = BundleMapper.createBundle(params);
        if (appEventsLogger == null) {
            return;
        }
        if (valueToSum != null) {
            appEventsLogger.logEvent(eventName, valueToSum, bundle);
        } else {
            appEventsLogger.logEvent(eventName, bundle);
        }
    }
}
