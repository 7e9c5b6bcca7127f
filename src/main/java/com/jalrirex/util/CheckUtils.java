package com.jalrirex.util;

import android.app.Activity;
import android.content.Context;

/**
 * 空值与页面状态检查
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * context 为空，或其页面已关闭
     */
    public static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
