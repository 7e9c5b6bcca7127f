package com.jalrirex.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟执行单击：在延迟内再次点击（双击）时用 {@link #cancel()} 取消上一次的单击
 */
public final class ClickDelayHelper {

    public interface DelayedClick {
        void run(long delay);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Runnable pending;

    private ClickDelayHelper() {
    }

    public static void runDelayed(long delay, DelayedClick click) {
        cancel();
        pending = () -> {
            pending = null;
            click.run(delay);
        };
        HANDLER.postDelayed(pending, delay);
    }

    public static void cancel() {
        if (pending != null) {
            HANDLER.removeCallbacks(pending);
            pending = null;
        }
    }
}
