package com.jalrirex.util;

import android.os.Build;

/**
 * 设备相关判断
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 三星设备：应用商店为 Galaxy Store（samsungapps）
     */
    public static boolean isSamsungStore() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** 设备 id（社区请求参数 device）：系统的 ANDROID_ID */
    public static String getDeviceId(android.content.Context context) {
        return DeviceInfoUtils.getCustomUserId(context);
    }

    // issue 16: Google Analytics 的自定义维度（analytics2/AnalyticsHelper）

    /** 缓存的设备 id（应用的 Context 下的 ANDROID_ID） */
    public static String getCachedDeviceId() {
        return getDeviceId(com.jalrirex.MainApplication.getContext());
    }

    /** 客户端时间戳（毫秒），作为屏幕浏览的时间维度 */
    public static String getScreenCts() {
        return String.valueOf(System.currentTimeMillis());
    }
}
