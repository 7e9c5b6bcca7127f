package com.jalrirex.util;

import com.jalrirex.framework.remote.model.AppPreferenceManager;

/**
 * 广告标识: 用户是否限制了广告跟踪 (取得 Google 广告 id 时一并保存在永久配置里)
 */
public final class AdvertisingUtils {

    /** 永久配置里的键 */
    public static final String KEY_LIMIT_AD_TRACKING = "_google_ad_limit_tracking";

    private AdvertisingUtils() {
    }

    public static boolean isLimitAdTrackingEnabled() {
        return AppPreferenceManager.getForeverPreferenceManager().getBoolean(KEY_LIMIT_AD_TRACKING, false);
    }
}
