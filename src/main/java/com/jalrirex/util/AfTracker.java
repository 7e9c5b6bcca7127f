package com.jalrirex.util;

import android.content.Context;

import analytics2.EventSender;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer 事件上报（经 analytics2/EventSender）
 */
public final class AfTracker {

    private static final AfTracker INSTANCE = new AfTracker();

    private AfTracker() {
    }

    public static AfTracker getInstance() {
        return INSTANCE;
    }

    /** 上报事件 eventName, 参数为 values (可为 null) */
    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        if (context == null || eventName == null || eventName.isEmpty()) {
            return;
        }
        // 经 EventSender：由推送打开应用时，推送事件等首页展示后再上报（DelayedEventTracker）
        EventSender.getInstance().sendEvent(context, eventName,
                values == null ? new HashMap<String, Object>() : values);
    }

    /** 上报带商品列表的事件：items 为每个商品的参数 */
    public void trackEventWithItems(Context context, String eventName, Map<String, Object> values, java.util.List<Map> items) {
        Map<String, Object> all = values == null ? new HashMap<String, Object>() : new HashMap<>(values);
        if (items != null) {
            all.put("af_items", items);
        }
        trackEvent(context, eventName, all);
    }

    /** 上报与商品相关的事件：af_content_type 为 contentType，af_content_id 为 contentId（如评论页的进入、退出） */
    public void track(String eventName, String contentType, String contentId) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_type", contentType);
        values.put("af_content_id", contentId);
        trackEvent(com.jalrirex.MainApplication.getContext(), eventName, values);
    }
}
