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
}
