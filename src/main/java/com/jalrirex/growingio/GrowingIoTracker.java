package com.jalrirex.growingio;

import com.jalrirex.growingio.entity.BannerImpClickEntity;

import org.json.JSONObject;

/**
 * GrowingIO 曝光参数：把 banner 曝光实体转成上报用的 JSON（属性名同 {@link EventTracker}）
 */
public final class GrowingIoTracker {
    private static final GrowingIoTracker INSTANCE = new GrowingIoTracker();

    private GrowingIoTracker() {
    }

    public static GrowingIoTracker getInstance() {
        return INSTANCE;
    }

    public JSONObject toJson(BannerImpClickEntity entity) {
        return new JSONObject(EventTracker.bannerAttributes(entity));
    }

    /**
     * 追加公共属性：事件名为 banner 曝光
     */
    public void appendCommonProperties(JSONObject jsonObject) {
        try {
            jsonObject.put("_growingio_key_id", "bannerImp");
        } catch (Exception ignored) {
        }
    }
}
