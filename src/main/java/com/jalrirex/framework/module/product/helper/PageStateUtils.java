package com.jalrirex.framework.module.product.helper;

import android.app.Activity;

/**
 * 页面状态：离开页面时发出曝光采集事件
 */
public final class PageStateUtils {

    private PageStateUtils() {
    }

    /**
     * 页面曝光事件（页面名称、所在页面、是否离开）
     */
    public static final class ExposureEvent {
        public final String screenName;
        public final String activityName;
        public final boolean leave;

        public ExposureEvent(String screenName, String activityName, boolean leave) {
            this.screenName = screenName;
            this.activityName = activityName;
            this.leave = leave;
        }
    }

    public static ExposureEvent createExposureEvent(String screenName, Activity activity, boolean leave) {
        return new ExposureEvent(screenName, activity != null ? activity.getClass().getSimpleName() : "", leave);
    }
}
