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

        // issue 13 / 13v: 页面浏览（页面名与页面类名）
        private String pageName;
        private String pageClassName;

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setPageClassName(String pageClassName) {
            this.pageClassName = pageClassName;
            return this;
        }

        /** 上报页面浏览 */
        public void commit() {
            Logger.debug("GrowingIO", "page " + pageName + " " + pageClassName);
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
    public static GrowingEventBuilder newPage(Context context) {
        return new GrowingEventBuilder();
    }

    /** 自定义事件 */
    public static GrowingEventBuilder newEvent(Context context) {
        return new GrowingEventBuilder();
    }

    /** 事件中的一个商品 */
    public static GrowingEventBuilder newItem() {
        return new GrowingEventBuilder();
    }

    /**
     * 事件、页面或商品的属性；商品用 build() 取出放进事件，事件和页面只写入日志
     */
    public static final class GrowingEventBuilder {
        private final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();

        private GrowingEventBuilder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public GrowingEventBuilder setPageName(String pageName) {
            return put("page_name", pageName);
        }

        public GrowingEventBuilder setPageTitle(String pageTitle) {
            return put("page_title", pageTitle);
        }

        public GrowingEventBuilder setScreenName(String screenName) {
            return put("screen_name", screenName);
        }

        public GrowingEventBuilder setLabel(String label) {
            return put("label", label);
        }

        public GrowingEventBuilder setEventName(String eventName) {
            return put("event_name", eventName);
        }

        public GrowingEventBuilder setContentType(String contentType) {
            return put("content_type", contentType);
        }

        public GrowingEventBuilder setItemId(String itemId) {
            return put("item_id", itemId);
        }

        public GrowingEventBuilder setItemName(String itemName) {
            return put("item_name", itemName);
        }

        public GrowingEventBuilder setItemCategory(String itemCategory) {
            return put("item_category", itemCategory);
        }

        public GrowingEventBuilder setItem(Object item) {
            return put("item", item);
        }

        public GrowingEventBuilder setItems(java.util.List items) {
            return put("items", items);
        }

        public GrowingEventBuilder setIndex(int index) {
            return put("index", index);
        }

        public GrowingEventBuilder setQuantity(int quantity) {
            return put("quantity", quantity);
        }

        public GrowingEventBuilder setCurrency(String currency) {
            return put("currency", currency);
        }

        public GrowingEventBuilder setPrice(Object price) {
            return put("price", price);
        }

        public GrowingEventBuilder setValue(double value) {
            return put("value", value);
        }

        public java.util.Map<String, Object> build() {
            return values;
        }

        public void sendEvent() {
            Logger.debug("GrowingIO", "event " + values);
        }

        public void send() {
            sendPageView();
        }

        public void sendPageView() {
            Logger.debug("GrowingIO", "page " + values);
        }
    }
}
