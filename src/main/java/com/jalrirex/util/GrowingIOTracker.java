package com.jalrirex.util;

import android.content.Context;

/**
 * GrowingIO 自定义事件：事件名与事件值。GrowingIO SDK 不在本工程中，事件只写入日志。
 */
public final class GrowingIOTracker {

    private GrowingIOTracker() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private String eventName;
        private String eventValue;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setEventValue(String eventValue) {
            this.eventValue = eventValue;
            return this;
        }

        public void send() {
            Logger.debug("GrowingIO", eventName + "=" + eventValue);
        }
    }

    public static GrowingEventBuilder builder(Context context) {
        return new GrowingEventBuilder();
    }

    /** 商品详情浏览 */
    public static void trackGoodsDetail(Context context, String screenName, String catName, String goodsTitle, String goodsSn,
                                        String price, String pageName, String sku) {
        Logger.debug("GrowingIO", "goodsDetail " + screenName + " " + goodsSn + " " + price);
    }

    /** 页面浏览事件 */
    public static final class GrowingEventBuilder {
        private String pageName;
        private String screenName;

        public GrowingEventBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public GrowingEventBuilder setScreenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public void send() {
            Logger.debug("GrowingIO", "page " + pageName + " " + screenName);
        }
    }
}
