package com.jalrirex.util;

import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.product.BannerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * banner 的曝光（AppsFlyer）与点击（日志）上报：名称为页面前缀加模块位置与模块内位置
 */
public final class ImpressionTracker {

    private ImpressionTracker() {
    }

    /** 一个模块的 banner 曝光 */
    public static void reportBannerImpression(int modulePosition, String prefix, List<BannerBean> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        for (int i = 0; i < banners.size(); i++) {
            report(prefix + "_" + modulePosition + "_" + i, banners.get(i));
        }
    }

    /** 点击 banner */
    public static void reportBannerClick(int modulePosition, int innerPosition, String prefix, BannerBean banner) {
        Logger.debug("banner click " + prefix + modulePosition + "_" + innerPosition + " " + (banner == null ? "" : banner.getName()));
    }

    private static void report(String name, BannerBean banner) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_type", name);
        values.put("af_banner_name", banner == null ? "" : String.valueOf(banner.getName()));
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), ResourceUtils.getString(R.string.af_event_banner_impression), values);
    }
}
