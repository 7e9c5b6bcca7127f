package com.jalrirex.framework.module.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrirex.R;

import java.util.Locale;

/**
 * 直播间播放器上的控制层（Facebook 播放器与 Zego 播放器共用）：播放/暂停、进度条与时间、全屏、观看人数、直播标记。
 * 点击控制层显示或隐藏控制按钮（播放中 3 秒后自动隐藏），用户的操作经 OnPlayControlListener 交给直播间。
 */
public class PlayerControllerView extends FrameLayout {

    /** 控制按钮显示 / 隐藏（onControllerStateChanged 的参数） */
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_SHOWN = 1;

    private static final long AUTO_HIDE_DELAY = 3000L;

    /** 控制层的回调：直播间按需覆盖 */
    public interface OnPlayControlListener {
        /** 用户点了播放/暂停 */
        void onPlayStateChanged(boolean isPlaying);

        /** 用户点了全屏/退出全屏 */
        void onFullScreenChanged(boolean isFullScreen);

        /** 用户拖动进度条后松手，跳到的秒数 */
        void onSeekTo(int second);

        /** 控制按钮显隐动画中的透明度（0 隐藏，1 显示） */
        default void onAlphaChanged(float alpha) {
        }

        /** 用户拖动进度条时的秒数 */
        default void onProgressChanged(int currentSecond) {
        }

        /** 控制按钮显示（STATE_SHOWN）或隐藏（STATE_HIDDEN） */
        default void onControllerStateChanged(int state) {
        }

        /** 播放速度改变（控制层没有倍速按钮，留给直播间） */
        default void onSpeedChanged(float speed) {
        }
    }

    private final View controls;
    private final ImageView ivPlayPause;
    private final TextView tvViewNumber;
    private final TextView tvLive;
    private final TextView tvCurrentTime;
    private final TextView tvTotalTime;
    private final SeekBar sbProgress;
    private final ImageView ivFullScreen;
    private final ViewGroup llBottom;

    private OnPlayControlListener listener;
    private boolean playing;
    private boolean fullScreen;
    private boolean controlsShown = true;
    private boolean seeking;

    private final Runnable autoHide = this::hideControls;

    public PlayerControllerView(Context context) {
        this(context, null);
    }

    public PlayerControllerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.community_live_player_controller, this, true);
        controls = findViewById(R.id.ll_player_controls);
        ivPlayPause = findViewById(R.id.iv_player_play_pause);
        tvViewNumber = findViewById(R.id.tv_player_view_number);
        tvLive = findViewById(R.id.tv_player_live);
        tvCurrentTime = findViewById(R.id.tv_player_current_time);
        tvTotalTime = findViewById(R.id.tv_player_total_time);
        sbProgress = findViewById(R.id.sb_progress);
        ivFullScreen = findViewById(R.id.iv_player_full_screen);
        llBottom = findViewById(R.id.ll_player_bottom);

        setOnClickListener(v -> {
            if (controlsShown) {
                hideControls();
            } else {
                showControls();
            }
        });
        ivPlayPause.setOnClickListener(v -> {
            setPlaying(!playing);
            if (listener != null) {
                listener.onPlayStateChanged(playing);
            }
        });
        ivFullScreen.setOnClickListener(v -> {
            setFullScreen(!fullScreen);
            if (listener != null) {
                listener.onFullScreenChanged(fullScreen);
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvCurrentTime.setText(formatTime(progress));
                    if (listener != null) {
                        listener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                removeCallbacks(autoHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (listener != null) {
                    listener.onSeekTo(seekBar.getProgress());
                }
                scheduleAutoHide();
            }
        });
        setIsLive(false);
        setViewNumber(0);
    }

    public void setOnPlayControlListener(OnPlayControlListener listener) {
        this.listener = listener;
    }

    /** 播放状态（只改按钮，不回调） */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        ivPlayPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playing) {
            scheduleAutoHide();
        } else {
            removeCallbacks(autoHide);
        }
    }

    public void setViewNumber(int viewNumber) {
        tvViewNumber.setText(getResources().getString(R.string.community_live_player_view_number, viewNumber));
    }

    public void setShowViewNumber(boolean showViewNumber) {
        tvViewNumber.setVisibility(showViewNumber ? VISIBLE : GONE);
    }

    /** 直播中：显示直播标记，隐藏进度条和时间；回放：反之 */
    public void setIsLive(boolean live) {
        tvLive.setVisibility(live ? VISIBLE : GONE);
        int progressVisibility = live ? GONE : VISIBLE;
        tvCurrentTime.setVisibility(progressVisibility);
        sbProgress.setVisibility(progressVisibility);
        tvTotalTime.setVisibility(progressVisibility);
    }

    /** 当前播放到的秒数 */
    public void setCurrentTime(int second) {
        if (!seeking) {
            sbProgress.setProgress(second);
            tvCurrentTime.setText(formatTime(second));
        }
    }

    /** 总时长（秒） */
    public void setTotalTime(int second) {
        sbProgress.setMax(second);
        tvTotalTime.setText(formatTime(second));
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        ivFullScreen.setImageResource(fullScreen ? R.drawable.community_live_player_exit_full_screen
                : R.drawable.community_live_player_full_screen);
    }

    /** 竖屏直播：没有全屏按钮 */
    public void setPortrait(boolean portrait) {
        ivFullScreen.setVisibility(portrait ? GONE : VISIBLE);
    }

    /** 播放/暂停按钮放在左下角（底栏的最前面），否则在中间 */
    public void setPlayPauseButtonLeftBottom(boolean leftBottom) {
        ViewGroup parent = (ViewGroup) ivPlayPause.getParent();
        ViewGroup target = leftBottom ? llBottom : (ViewGroup) findViewById(R.id.fl_player_center);
        if (parent == target) {
            return;
        }
        ViewGroup.LayoutParams old = ivPlayPause.getLayoutParams();
        parent.removeView(ivPlayPause);
        if (leftBottom) {
            llBottom.addView(ivPlayPause, 0, new LinearLayout.LayoutParams(old.width, old.height));
        } else {
            target.addView(ivPlayPause, new FrameLayout.LayoutParams(old.width, old.height, android.view.Gravity.CENTER));
        }
    }

    public void showControls() {
        animateControls(true);
        scheduleAutoHide();
    }

    public void hideControls() {
        removeCallbacks(autoHide);
        animateControls(false);
    }

    private void animateControls(boolean show) {
        controlsShown = show;
        controls.animate().cancel();
        if (show) {
            controls.setVisibility(VISIBLE);
        }
        controls.animate().alpha(show ? 1f : 0f).setDuration(300L)
                .setUpdateListener(animation -> {
                    if (listener != null) {
                        listener.onAlphaChanged(controls.getAlpha());
                    }
                })
                .withEndAction(() -> {
                    if (!show) {
                        controls.setVisibility(INVISIBLE);
                    }
                })
                .start();
        if (listener != null) {
            listener.onControllerStateChanged(show ? STATE_SHOWN : STATE_HIDDEN);
        }
    }

    private void scheduleAutoHide() {
        removeCallbacks(autoHide);
        if (playing && controlsShown && !seeking) {
            postDelayed(autoHide, AUTO_HIDE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoHide);
        super.onDetachedFromWindow();
    }

    private static String formatTime(int second) {
        int s = Math.max(second, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
