package com.jalrirex.framework.module.community.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Facebook 直播播放器：渲染器的普通替身（plain stand-in）。Facebook 的嵌入播放器没有可用的库，这里用 WebView
 * 打开视频的嵌入页（plugins/video.php），播放/暂停、跳转与全屏只记下状态；页面载入完成时回调 onReady。
 */
public class FacebookPlayerView extends WebView {
    private FacebookPlayerCallback playerCallback;
    private boolean playing;
    private boolean fullScreen;
    private int position;

    public FacebookPlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public FacebookPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (playerCallback != null) {
                    playerCallback.onReady();
                }
            }
        });
    }

    public void setPlayerCallback(FacebookPlayerCallback callback) {
        this.playerCallback = callback;
    }

    /** 载入视频（Facebook 视频地址） */
    public void load(String videoUrl) {
        playing = true;
        loadUrl("https://www.facebook.com/plugins/video.php?autoplay=true&href=" + Uri.encode(videoUrl));
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int second) {
        position = second;
        if (playerCallback != null) {
            playerCallback.onProgress(second);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
