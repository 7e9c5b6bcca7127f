package com.jalrirex.util;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件埋点（Firebase Analytics 的事件与商品参数）：eventBuilder 拼事件，itemBuilder 拼商品、专题，
 * log 时写入日志。Firebase 不在本工程中。
 */
public final class AnalyticsEvent {

    private AnalyticsEvent() {
    }

    public static Builder eventBuilder(Context context) {
        return new Builder();
    }

    public static Builder itemBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Bundle params = new Bundle();
        private String eventName;

        public Builder eventName(String name) {
            eventName = name;
            return this;
        }

        public Builder screenName(String value) {
            params.putString("screen_name", value);
            return this;
        }

        public Builder screenClass(String value) {
            params.putString("screen_class", value);
            return this;
        }

        public Builder itemId(String value) {
            params.putString("item_id", value);
            return this;
        }

        public Builder itemName(String value) {
            params.putString("item_name", value);
            return this;
        }

        public Builder itemCategory(String value) {
            params.putString("item_category", value);
            return this;
        }

        public Builder itemListName(String value) {
            params.putString("item_list_name", value);
            return this;
        }

        public Builder creativeName(String value) {
            params.putString("creative_name", value);
            return this;
        }

        public Builder creativeSlot(String value) {
            params.putString("creative_slot", value);
            return this;
        }

        public Builder contentType(String value) {
            params.putString("content_type", value);
            return this;
        }

        public Builder currency(String value) {
            params.putString("currency", value);
            return this;
        }

        public Builder price(String value) {
            params.putString("price", value);
            return this;
        }

        public Builder index(int value) {
            params.putLong("index", value);
            return this;
        }

        public Builder item(Bundle item) {
            ArrayList<Bundle> items = new ArrayList<>();
            items.add(item);
            params.putParcelableArrayList("items", items);
            return this;
        }

        public Builder items(List<Bundle> items) {
            params.putParcelableArrayList("items", new ArrayList<>(items));
            return this;
        }

        public Builder promotions(List<Bundle> promotions) {
            params.putParcelableArrayList("promotions", new ArrayList<>(promotions));
            return this;
        }

        public Bundle build() {
            return params;
        }

        /** 页面浏览（screen_view） */
        public void logScreenView() {
            eventName = "screen_view";
            log();
        }

        public void log() {
            Logger.debug("Analytics", eventName + " " + params);
        }
    }
}
