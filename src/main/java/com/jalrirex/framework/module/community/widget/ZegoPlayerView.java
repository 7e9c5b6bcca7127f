/*
 * Shows video on a TextureView through one of three Zego paths chosen by playType: a CDN pull or a
 * Zego live stream, both driven by a bound ZegoLiveRoom, or a local ZegoMediaPlayer for type 2.
 * Until bindLiveRoom is called, playType is 0 and liveRoom is null, so play only stores the URL
 * and starts nothing. SDK callbacks are forwarded to the shared VideoPlayerCallback. A Handler
 * enforces a start timeout for CDN pulls, and the inner PeriodicTimer reports media player
 * progress once a second while playing.
 */
package com.jalrirex.framework.module.community.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;

import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

import com.jalrirex.framework.module.community.live.VideoPlayer;
import com.jalrirex.framework.module.community.live.VideoPlayerCallback;

public class ZegoPlayerView extends TextureView implements VideoPlayer {

    /**
     * 房间对象
     */
    public ZegoLiveRoom liveRoom;

    /**
     * 播放流类型，1为CDN拉流，2为媒体播放器播放，其他为即构直播流
     */
    public int playType;

    /**
     * 流id或拉流地址
     */
    public String streamId;

    /**
     * 媒体播放器播放相关
     */
    public ZegoMediaPlayer mediaPlayer;
    public VideoPlayerCallback playerCallback;
    /**
     * Active progress timer for the media player path; setPlaying cancels any existing one before
     * making a new one, so at most one ticks at a time.
     */
    public PeriodicTimer progressTimer;
    /**
     * Created on the first CDN start and bound to the calling thread's Looper; it holds the
     * 25-second failure timeout that any play state or quality callback clears.
     */
    public Handler timeoutHandler;

    public ZegoPlayerView(Context context) {
        this(context, null);
    }

    public ZegoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置播放类型并绑定liveRoom,非媒体播放器播放时必须传入liveRoom
     */
    public void bindLiveRoom(int playType, ZegoLiveRoom liveRoom) {
        // Only type 2 plays without a room; any other value, including unknown ones, needs
        // liveRoom because startLiveStream and stopStream go through it.
        if (playType != 2 && liveRoom == null) {
            throw new IllegalArgumentException("设置为即构直播中时必须要传入ZegoLiveRoom!");
        }
        this.playType = playType;
        this.liveRoom = liveRoom;
    }

    /**
     * Registers the room's player callback, then starts pulling streamId; returns without doing
     * anything when no room is bound.
     */
    public final void startLiveStream() {
        if (liveRoom == null) {
            return;
        }

        //设置liveRoom相关回调
        liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                // Any state report, success or failure, ends the pending CDN timeout before it is
                // forwarded.
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                if (playerCallback == null) {
                    return;
                }
                // A non-zero state code is reported as an error; 0 is reported as started.
                if (stateCode != 0) {
                    playerCallback.error();
                } else {
                    playerCallback.onStarted();
                }
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality streamQuality) {
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }

                // The timeout is cleared on every quality report, but only a report with both
                // width and height zero is turned into an error.
                if (streamQuality.width == 0 && streamQuality.height == 0) {//播放失败
                    if (playerCallback != null) {
                        playerCallback.error();
                    }
                }
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {

            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

            }
        });

        if (playType == 1) {
            // For a CDN pull the URL in streamId becomes the RTMP source and a local id is built
            // by prefixing it, e.g. "abc" gives "CDNStreamIdAndroidabc"; stopStream rebuilds the
            // same id, so both prefixes must stay identical.
            ZegoStreamExtraPlayInfo extra = new ZegoStreamExtraPlayInfo();
            extra.rtmpUrls = new String[]{streamId};
            String videoid = "CDNStreamIdAndroid" + streamId;
            liveRoom.startPlayingStream(videoid, this, extra);
            liveRoom.setViewMode(1, videoid);

            if (timeoutHandler == null) {
                timeoutHandler = new Handler();
            }
            // If neither player callback arrives within 25000 ms, error is reported;
            // onDetachedFromWindow drops this pending task.
            timeoutHandler.postDelayed(() -> {
                if (playerCallback != null) {
                    playerCallback.error();
                }
            }, 25000);//超时时间25秒
        } else {
            //播放直播，显示适屏的画面
            liveRoom.startPlayingStream(streamId, this);
            liveRoom.setViewMode(1, streamId);
        }
    }

    /**
     * 播放视频
     */
    public void play(String url) {
        // Type 2 creates the media player on first use and plays url directly; every other type
        // treats url as a stream id or pull address and starts the live stream with it.
        if (playType == 2) {
            if (mediaPlayer == null) {
                initMediaPlayer();
            }

            mediaPlayer.start(url, false);
            mediaPlayer.setViewMode(1);
        } else {
            this.streamId = url;
            startLiveStream();
        }
    }

    /**
     * Builds a media player bound to this view and wires its events: start, resume, pause, stop,
     * end and errors go through setPlaying, which resumes or pauses the player and starts or stops
     * the progress timer; the first video frame reports onStarted and the duration.
     */
    public final void initMediaPlayer() {
        mediaPlayer = new ZegoMediaPlayer();

        mediaPlayer.init(0);
        mediaPlayer.setPlayerType(0);
        mediaPlayer.setView(this);
        mediaPlayer.setCallback(new IZegoMediaPlayerCallback() {
            @Override
            public void onPlayStart() {
                setPlaying(true);
            }

            @Override
            public void onPlayPause() {
                setPlaying(false);
            }

            @Override
            public void onPlayStop() {
                setPlaying(false);
            }

            @Override
            public void onPlayResume() {
                setPlaying(true);
            }

            @Override
            public void onPlayError(int i) {
                setPlaying(false);
                if (playerCallback != null) {
                    playerCallback.error();
                }
            }

            @Override
            public void onVideoBegin() {
                if (playerCallback != null) {
                    playerCallback.onStarted();
                    // The duration is divided by 1000 before it is passed on, e.g. 125000 becomes
                    // 125.
                    playerCallback.onDuration((int) (mediaPlayer.getDuration() / 1000));
                }
            }

            @Override
            public void onAudioBegin() {

            }

            @Override
            public void onPlayEnd() {
                setPlaying(false);
            }

            @Override
            public void onBufferBegin() {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onSeekComplete(int i, long l) {

            }

            @Override
            public void onSnapshot(Bitmap bitmap) {

            }

            @Override
            public void onLoadComplete() {

            }

            @Override
            public void onProcessInterval(long l) {

            }
        });
    }

    public void setPlayerCallback(VideoPlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * Only the media player path seeks; live types ignore the call. Multiplying before dividing
     * keeps precision, e.g. a duration of 200000 with percent 25 seeks to 50000.
     */
    public void seekTo(int percent) {
        if (playType == 2 && mediaPlayer != null) {
            mediaPlayer.seekTo(mediaPlayer.getDuration() * percent / 100);
        }
    }

    /**
     * For live types this starts or stops the stream itself; for type 2 it resumes or pauses the
     * player and ties the progress timer to that state. For type 2, nothing happens before the
     * player exists.
     */
    public void setPlaying(boolean play) {
        if (playType != 2) {
            if (play) {
                startLiveStream();
            } else {
                stopStream();
            }
        } else if (mediaPlayer != null) {
            if (play) {
                mediaPlayer.resume();

                //添加计时器
                if (progressTimer != null) {
                    // The old timer is cancelled first so two timers never report progress
                    // together.
                    progressTimer.cancel();
                    progressTimer = null;
                }
                progressTimer = new PeriodicTimer(1000) {
                    @Override
                    public void onTick() {
                        if (playerCallback != null) {
                            // The value is cast before the division, so whole units are reported,
                            // e.g. 65432 gives 65.
                            playerCallback.onProgress((int) mediaPlayer.getCurrentDuration() / 1000);
                        }
                    }
                };
                progressTimer.start();
            } else {
                mediaPlayer.pause();
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
            }
        }
    }

    public void setFullScreen(boolean isFullScreen) {

    }

    /**
     * Stops the same id that startLiveStream used: the prefixed one for CDN pulls and the raw
     * streamId otherwise.
     */
    public final void stopStream() {
        if (liveRoom == null) {
            return;
        }
        if (playType == 1) {
            liveRoom.stopPlayingStream("CDNStreamIdAndroid" + streamId);
        } else {
            liveRoom.stopPlayingStream(streamId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the pending CDN timeout so it cannot report an error after the view leaves the
        // window.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Repeats onTick every intervalMillis on the thread whose Looper the Handler was built on, by
     * reposting message 1 after each tick until cancelled.
     */
    public abstract class PeriodicTimer {
        public final long intervalMillis;
        public Handler handler;
        public boolean cancelled;

        @SuppressLint("HandlerLeak")
        public PeriodicTimer(long intervalMillis) {
            this.cancelled = false;
            this.handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The cancelled check and repost share the timer's lock with start and cancel,
                    // so a tick racing a cancel either runs before it or sees the flag and stops.
                    synchronized (PeriodicTimer.this) {
                        if (cancelled) {
                            return;
                        }
                        onTick();
                        sendMessageDelayed(obtainMessage(1),
                                intervalMillis);
                    }
                }
            };
            this.intervalMillis = intervalMillis;
        }

        public abstract void onTick();

        public final synchronized PeriodicTimer start() {
            cancelled = false;
            // The first tick runs as soon as the message is handled, not after one interval.
            handler.sendMessage(handler.obtainMessage(1));
            return this;
        }

        public final synchronized void cancel() {
            cancelled = true;
            // Removing message 1 drops the queued next tick, while the flag stops a tick that is
            // already being handled.
            handler.removeMessages(1);
        }
    }
}
