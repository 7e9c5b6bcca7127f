package com.jalrirex.push;

import com.jalrirex.MainApplication;
import com.jalrirex.util.AfTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送到达的统计：推送id、分类与推送/收到时间经 AppsFlyer 上报
 */
public final class PushStatistics {
    private static final PushStatistics INSTANCE = new PushStatistics();

    private PushStatistics() {
    }

    public static PushStatistics getInstance() {
        return INSTANCE;
    }

    public void onPushReceived(long receiverTime, String pid, String cate, String pushId, String pushTime) {
        Map<String, Object> values = new HashMap<>();
        values.put("pid", pid == null ? "" : pid);
        values.put("c", cate == null ? "" : cate);
        values.put("push_id", pushId == null ? "" : pushId);
        values.put("push_time", pushTime == null ? "" : pushTime);
        values.put("receive_time", receiverTime);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_push_received", values);
    }
}
