package com.jalrirex.framework.module.community.live;

/**
 * 播放器的回调：开始出画面、出错、时长与进度（秒）
 */
public interface VideoPlayerCallback {
    void onStarted();

    void error();

    void onDuration(int time);

    void onProgress(int time);
}
