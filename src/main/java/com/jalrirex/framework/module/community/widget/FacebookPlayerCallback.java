package com.jalrirex.framework.module.community.widget;

/**
 * Facebook 直播播放器（FacebookPlayerView）的回调：就绪、播放进度（秒）、总时长（秒）、出错
 */
public interface FacebookPlayerCallback {
    void onReady();

    void onProgress(int percent);

    void onDuration(int time);

    void error();
}
