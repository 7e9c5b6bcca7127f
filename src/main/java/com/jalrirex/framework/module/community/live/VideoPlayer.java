package com.jalrirex.framework.module.community.live;

/**
 * 直播间的播放器（ZegoPlayerView）：播放地址、暂停与继续、拖动进度（百分比）、全屏、回调
 */
public interface VideoPlayer {
    void play(String url);

    void setPlaying(boolean play);

    void seekTo(int percent);

    void setFullScreen(boolean isFullScreen);

    void setPlayerCallback(VideoPlayerCallback playerCallback);
}
