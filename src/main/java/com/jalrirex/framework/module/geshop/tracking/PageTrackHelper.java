package com.jalrirex.framework.module.geshop.tracking;

import android.app.Activity;
import android.util.Log;

/**
 * 页面曝光上报（无 SDK 时写入日志）
 */
public final class PageTrackHelper {

    private PageTrackHelper() {
    }

    /**
     * @param leaving 是否为离开页面时上报
     */
    public static Runnable createExposureTask(String pageName, Activity activity, boolean leaving) {
        return () -> Log.d("PageTrackHelper", (leaving ? "leave " : "enter ") + pageName
                + (activity == null ? "" : " " + activity.getClass().getSimpleName()));
    }
}
