package analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区列表里广告位（banner）的曝光与点击统计
 */
public final class ExposureManager {
    public static ExposureManager instance;

    /**
     * @param impression true 为曝光，false 为点击
     * @param banner     广告位条目
     */
    public static void trackBanner(boolean impression, Object banner) {
        Map<String, Object> params = new HashMap<>();
        params.put("banner", String.valueOf(banner));
        Analytics.Companion.trackEvent(impression ? "banner_impression" : "banner_click", params);
    }
}
