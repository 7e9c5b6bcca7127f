package com.jalrirex.util;

import android.content.Context;

/**
 * 应用信息
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * 通知渠道显示的名字：应用名
     */
    public static String getChannelName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
