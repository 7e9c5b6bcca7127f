package com.jalrirex.framework.module.community.helper;

import com.jalrirex.framework.remote.model.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 看过的直播：最近进入的直播间 id（新的在前，最多 50 个），存在偏好设置里
 */
public class LiveHistory {
    private static final String KEY = "community_live_history";
    private static final int MAX = 50;
    private static final LiveHistory INSTANCE = new LiveHistory();

    public static LiveHistory getInstance() {
        return INSTANCE;
    }

    /** 记下进入的直播间 */
    public synchronized void add(String liveId) {
        List<String> ids = getAll();
        ids.remove(liveId);
        ids.add(0, liveId);
        while (ids.size() > MAX) {
            ids.remove(ids.size() - 1);
        }
        PreferenceStore.getAppStore().putString(KEY, android.text.TextUtils.join(",", ids));
    }

    /** 看过的直播间 id，新的在前 */
    public synchronized List<String> getAll() {
        String saved = PreferenceStore.getAppStore().getString(KEY, "");
        List<String> ids = new ArrayList<>();
        if (saved != null && !saved.isEmpty()) {
            ids.addAll(Arrays.asList(saved.split(",")));
        }
        return ids;
    }
}
