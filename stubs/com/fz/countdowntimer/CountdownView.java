/*
 * Stand-in for the countdown widget com.fz.countdowntimer.CountdownView (not published on Maven Central),
 * with only the members this app's callers use: it shows the time left as HH:MM:SS, ticks once a second
 * and tells its listener when the time is up.
 */
package com.fz.countdowntimer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountdownView extends AppCompatTextView {
    private long endAt;
    private OnCountdownListener listener;
    private final Runnable ticker = this::tick;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 按配置开始倒计时（countdownTime 为剩余毫秒） */
    public void applyConfig(CountdownConfig config) {
        removeCallbacks(ticker);
        if (config.timeTextColor != 0) {
            setTextColor(config.timeTextColor);
        }
        if (config.timeBgColor != 0) {
            setBackgroundColor(config.timeBgColor);
        }
        endAt = SystemClock.elapsedRealtime() + Math.max(0, config.countdownTime);
        tick();
    }

    /** 开始倒计时，millis 为剩余毫秒 */
    public void start(long millis) {
        removeCallbacks(ticker);
        endAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        tick();
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public long getRemainTime() {
        return Math.max(0, endAt - SystemClock.elapsedRealtime());
    }

    private void tick() {
        long left = getRemainTime();
        long seconds = left / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (left > 0) {
            postDelayed(ticker, Math.min(1000, left));
        } else if (listener != null && endAt > 0) {
            endAt = 0;
            listener.onEnd(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(ticker);
    }
}
