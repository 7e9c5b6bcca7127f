package com.jalrirex.framework.module.community.live;

/**
 * Zego 直播间的播放回调：开始出画面时叫作 onRenderStart
 */
public interface ZegoPlayerCallback extends VideoPlayerCallback {
    void onRenderStart();

    @Override
    default void onStarted() {
        onRenderStart();
    }
}
