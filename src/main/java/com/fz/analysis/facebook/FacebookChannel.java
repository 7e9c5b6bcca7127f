package com.fz.analysis.facebook;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fz.analysis.config.AnalysisConfig;
import com.fz.analysis.event.AnalyticsChannel;
import com.fz.analysis.event.BaseEvent;
import com.fz.analysis.event.BundleMapper;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Facebook App Events 渠道。
 * Facebook SDK（com.facebook.android:facebook-core）不在本构建的依赖中，这里按名称调用其
 * AppEventsLogger：SDK 在运行时存在时事件交给它，不存在时只记日志。
 */
public class FacebookChannel extends AnalyticsChannel {

    private static final String TAG = "FacebookChannel";
    static final String KEY_VALUE_TO_SUM = "_valueToSum";
    static final String KEY_CURRENCY = "fb_currency";

    private Object appEventsLogger;
    private Method logEventWithSum;
    private Method logEvent;

    @Override
    protected void onInit(AnalysisConfig config) {
        Context context = config.getContext();
        FacebookConfig facebookConfig = config.getFacebookConfig();
        try {
            if (facebookConfig != null && !TextUtils.isEmpty(facebookConfig.getAppId())) {
                Class<?> sdk = Class.forName("com.facebook.FacebookSdk");
                sdk.getMethod("setApplicationId", String.class).invoke(null, facebookConfig.getAppId());
                if (!TextUtils.isEmpty(facebookConfig.getClientToken())) {
                    sdk.getMethod("setClientToken", String.class).invoke(null, facebookConfig.getClientToken());
                }
            }
            Class<?> loggerClass = Class.forName("com.facebook.appevents.AppEventsLogger");
            appEventsLogger = loggerClass.getMethod("newLogger", Context.class).invoke(null, context);
            logEventWithSum = loggerClass.getMethod("logEvent", String.class, double.class, Bundle.class);
            logEvent = loggerClass.getMethod("logEvent", String.class, Bundle.class);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "Facebook SDK not present, events are only logged");
        } catch (Exception e) {
            Log.w(TAG, "Facebook SDK init failed", e);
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
            Log.d(TAG, "logEvent " + eventName + " " + valueToSum + " " + bundle);
            return;
        }
        try {
            if (valueToSum != null) {
                logEventWithSum.invoke(appEventsLogger, eventName, valueToSum, bundle);
            } else {
                logEvent.invoke(appEventsLogger, eventName, bundle);
            }
        } catch (Exception e) {
            Log.w(TAG, "logEvent " + eventName + " failed", e);
        }
    }
}
