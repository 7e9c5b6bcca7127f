// Stand-in for the Zego media kit (com.zego.zegoavkit2.ZegoMediaPlayer): a plain stand-in for the replay player,
// with the members ZegoPlayerView calls. No video: start() answers the callback on the main thread
// (an address: the video begins; none: a play error), pause/resume/seek keep the position.
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ZegoMediaPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerCallback callback;
    private Object view;
    private int viewMode;
    private String url;
    private boolean playing;
    private long position;

    public void init(int playerType) {
    }

    public void setPlayerType(int playerType) {
    }

    public void setView(Object view) {
        this.view = view;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void start(String url, boolean repeat) {
        this.url = url;
        this.position = 0L;
        mainHandler.post(() -> {
            if (callback == null) {
                return;
            }
            if (TextUtils.isEmpty(this.url)) {
                callback.onPlayError(-1);
                return;
            }
            playing = true;
            callback.onPlayStart();
            callback.onLoadComplete();
            callback.onVideoBegin();
        });
    }

    public void pause() {
        if (playing) {
            playing = false;
            if (callback != null) {
                callback.onPlayPause();
            }
        }
    }

    public void resume() {
        if (!playing && !TextUtils.isEmpty(url)) {
            playing = true;
            if (callback != null) {
                callback.onPlayResume();
            }
        }
    }

    public void seekTo(long millisecond) {
        position = Math.max(0L, Math.min(millisecond, getDuration()));
        if (callback != null) {
            callback.onSeekComplete(0, position);
        }
    }

    /** 时长（毫秒）：替身没有视频 */
    public long getDuration() {
        return 0L;
    }

    public long getCurrentDuration() {
        return position;
    }
}
