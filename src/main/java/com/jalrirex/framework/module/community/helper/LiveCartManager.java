package com.jalrirex.framework.module.community.helper;

/**
 * 直播间加购的来源标记：直播间打开加购弹窗时记下（markFromLive），此后的加购算作来自直播
 */
public class LiveCartManager {
    private static final LiveCartManager INSTANCE = new LiveCartManager();
    private long markedAt;

    public static LiveCartManager getInstance() {
        return INSTANCE;
    }

    /** 记下：接下来的加购来自直播间 */
    public void markFromLive() {
        markedAt = System.currentTimeMillis();
    }

}
