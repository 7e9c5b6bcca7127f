package com.jalrirex.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备信息
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** 设备的自定义用户 id: 系统的 ANDROID_ID, 取不到时为空串 */
    public static String getCustomUserId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
