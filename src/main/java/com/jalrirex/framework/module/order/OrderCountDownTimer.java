package com.jalrirex.framework.module.order;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * 待支付订单的剩余支付时间倒计时：每秒回调时、分、秒（两位）
 */
public class OrderCountDownTimer extends CountDownTimer {

    public interface TickCallback {
        void onTick(String hoursRemained, String minutesRemained, String secondsRemained);

        void onFinish();
    }

    private final TickCallback callback;

    public OrderCountDownTimer(long millisInFuture, TickCallback callback) {
        super(millisInFuture, 1000);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        callback.onTick(String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds / 60 % 60),
                String.format(Locale.US, "%02d", seconds % 60));
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
