package com.jalrirex.push;

import com.jalrirex.MainApplication;
import com.jalrirex.util.AfTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送的展示与点击：推送id与分类经 AppsFlyer 上报
 */
public final class PushHandler {
    private static final PushHandler INSTANCE = new PushHandler();

    private PushHandler() {
    }

    public static PushHandler getInstance() {
        return INSTANCE;
    }

    /**
     * @param isClick true 为用户点开推送，false 为推送已展示
     */
    public void handle(boolean isClick, String pid, String cate) {
        Map<String, Object> values = new HashMap<>();
        values.put("pid", pid == null ? "" : pid);
        values.put("c", cate == null ? "" : cate);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), isClick ? "af_push_open" : "af_push_show", values);
    }
}
