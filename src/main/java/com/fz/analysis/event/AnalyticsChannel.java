package com.fz.analysis.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fz.analysis.config.AnalysisConfig;
import com.fz.analysis.entity.CommonParams;
import com.fz.analysis.entity.EventData;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import analytics.EventProvider;

/**
 * 统计渠道：初始化对应的 SDK，把事件与公参合并后交给 SDK
 */
public abstract class AnalyticsChannel {

    /** 公参的参数名 */
    public static final String KEY_PIPELINE = "pipeline";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_LANGUAGE = "lang";
    public static final String KEY_COUNTRY = "country_code";
    /** 以事件名上报且参数不是键值对时使用的参数名 */
    public static final String KEY_VALUE = "value";

    private volatile AnalysisConfig config;
    private volatile boolean login;

    /** 初始化渠道 SDK */
    public final void init(AnalysisConfig config) {
        this.config = config;
        onInit(config);
    }

    protected abstract void onInit(AnalysisConfig config);

    /** 交给 SDK 的最终上报 */
    protected abstract void track(String eventName, Map<String, Object> params, BaseEvent event);

    public AnalysisConfig getConfig() {
        return config;
    }

    public boolean isInitialized() {
        return config != null;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * 登录状态有变化（登录、退出登录）：按当前公参里的用户 id 更新渠道 SDK 的用户标识，
     * 用户 id 为空或 "0"（未登录）时清除
     */
    public void setLogin(boolean login) {
        this.login = login;
        AnalysisConfig c = config;
        if (c == null) {
            return;
        }
        CommonParams commonParams = c.getCommonParams();
        String userId = commonParams != null ? commonParams.getUserId() : null;
        boolean signedIn = login && !TextUtils.isEmpty(userId) && !"0".equals(userId);
        onUserChanged(signedIn ? userId : null);
    }

    /** 渠道 SDK 的用户标识：userId 为 null 时清除 */
    protected void onUserChanged(String userId) {
    }

    /** 带公参上报一个事件 */
    public void sendEvent(CommonParams commonParams, BaseEvent event) {
        if (event == null) {
            return;
        }
        if (!isInitialized()) {
            Log.w(AnalysisConfig.DEFAULT_LOG_TAG, getClass().getSimpleName() + " not initialized, drop " + event.getEventName());
            return;
        }
        track(event.getEventName(), merge(commonParams, event.getParams()), event);
    }

    /** 以默认公参上报一个事件 */
    public void post(BaseEvent event) {
        AnalysisConfig c = config;
        sendEvent(c != null ? c.getCommonParams() : null, event);
    }

    /** 以事件名上报，参数可以是 Map、Bundle 或单个值 */
    public void postEvent(String eventName, Object params) {
        AnalysisConfig c = config;
        if (c == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        track(eventName, merge(c.getCommonParams(), toMap(params)), null);
    }

    /** 设备、用户属性 */
    protected Collection<EventData> getUserProperties() {
        AnalysisConfig c = config;
        EventProvider provider = c != null ? c.getDeviceProfile() : null;
        Collection<EventData> events = provider != null ? provider.getEvents() : null;
        return events != null ? events : Collections.<EventData>emptyList();
    }

    /**
     * 公参在前，事件参数在后（同名时以事件参数为准）
     */
    public static Map<String, Object> merge(CommonParams commonParams, Map<String, Object> eventParams) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (commonParams != null) {
            putIfNotEmpty(params, KEY_PIPELINE, commonParams.getPipeline());
            putIfNotEmpty(params, KEY_USER_ID, commonParams.getUserId());
            putIfNotEmpty(params, KEY_USER_TYPE, commonParams.getUserType());
            putIfNotEmpty(params, KEY_LANGUAGE, commonParams.getLanguageCode());
            putIfNotEmpty(params, KEY_COUNTRY, commonParams.getCountryCode());
        }
        if (eventParams != null) {
            params.putAll(eventParams);
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object params) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (params instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } else if (params instanceof Bundle) {
            Bundle bundle = (Bundle) params;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
        } else if (params instanceof BaseEvent) {
            map.putAll(((BaseEvent) params).getParams());
        } else if (params != null) {
            map.put(KEY_VALUE, params);
        }
        return map;
    }

    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
