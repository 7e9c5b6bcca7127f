package com.jalrirex.view.widget.countdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时文字（未付款订单提示里的付款剩余时间）
 */
public class CountdownView extends AppCompatTextView {
    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // issue 14 / 14Y: 直播间未开播时的倒计时（剩余毫秒，显示 HH:MM:SS，每秒走一次，到点通知监听者）

    /** 倒计时结束的监听 */
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private long remainTime;
    private long endAt;
    private OnCountdownEndListener endListener;
    private final Runnable ticker = this::tick;

    public void setRemainTime(long millis) {
        remainTime = Math.max(0, millis);
        showTime(remainTime);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    /** 从 setRemainTime 的剩余时间开始倒计时 */
    public void start() {
        removeCallbacks(ticker);
        endAt = android.os.SystemClock.elapsedRealtime() + remainTime;
        tick();
    }

    /** 停止倒计时 */
    public void stop() {
        removeCallbacks(ticker);
        endAt = 0;
    }

    private void tick() {
        long left = Math.max(0, endAt - android.os.SystemClock.elapsedRealtime());
        showTime(left);
        if (left > 0) {
            postDelayed(ticker, Math.min(1000, left));
        } else if (endAt > 0) {
            endAt = 0;
            if (endListener != null) {
                endListener.onEnd(this);
            }
        }
    }

    private void showTime(long millis) {
        long seconds = millis / 1000;
        setText(String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
