package com.fz.analysis.appsflyer;

import androidx.annotation.NonNull;

import com.fz.analysis.annotation.ParamKey;
import com.fz.analysis.event.BaseEvent;
import com.fz.analysis.event.BaseEventBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.analytics.ChannelType;

/**
 * AppsFlyer 事件（自有数据追踪也使用这组参数）
 */
public class AppsFlyerEvent extends BaseEvent {

    public final String eventName;

    @ParamKey("af_content_id")
    private final String contentId;
    @ParamKey("af_inner_mediasource")
    private final String source;
    @ParamKey("af_rank")
    private final String goodsRank;
    @ParamKey("af_goods_list")
    private final List<Map<String, ?>> goodsList;
    @ParamKey("af_style")
    private final String style;
    @ParamKey("af_collocation_style")
    private final String collocationStyle;
    @ParamKey("af_page_source")
    private final String pageSource;

    public static Builder create(String eventName) {
        return new Builder(eventName);
    }

    AppsFlyerEvent(Builder builder) {
        eventName = builder.eventName;
        contentId = builder.contentId;
        source = builder.source;
        goodsRank = builder.goodsRank;
        goodsList = builder.goodsList;
        style = builder.style;
        collocationStyle = builder.collocationStyle;
        pageSource = builder.pageSource;
        setExtraParams(builder.getExtraParams());
    }

    @NonNull
    @Override
    public ChannelType getChannel() {
        return ChannelType.Appsflyer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventName;
    }

    public static final class Builder extends BaseEventBuilder<AppsFlyerEvent, Builder> {

        private final String eventName;
        private String contentId;
        private String source;
        private String goodsRank;
        private List<Map<String, ?>> goodsList;
        private String style;
        private String collocationStyle;
        private String pageSource;

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        /** 来源页面 */
        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /** 商品排名，多个以逗号分隔 */
        public Builder setGoodsRank(String goodsRank) {
            this.goodsRank = goodsRank;
            return this;
        }

        public Builder setGoodsList(List<? extends Map<String, ?>> goodsList) {
            this.goodsList = goodsList == null ? null : new ArrayList<Map<String, ?>>(goodsList);
            return this;
        }

        public Builder setStyle(String style) {
            this.style = style;
            return this;
        }

        public Builder setCollocationStyle(String collocationStyle) {
            this.collocationStyle = collocationStyle;
            return this;
        }

        public Builder setPageSource(String pageSource) {
            this.pageSource = pageSource;
            return this;
        }

        @NonNull
        @Override
        public Builder self() {
            return this;
        }

        @Override
        public AppsFlyerEvent build() {
            return new AppsFlyerEvent(this);
        }
    }
}
