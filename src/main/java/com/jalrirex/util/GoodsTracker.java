package com.jalrirex.util;

import com.jalrirex.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品相关的埋点
 */
public final class GoodsTracker {

    private GoodsTracker() {
    }

    /** 深链打开: 来源 (如 branch) 与链接, 经 AppsFlyer 上报 af_deeplink */
    public static void trackDeepLink(String source, String link) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_source", source == null ? "" : source);
        values.put("af_deeplink", link == null ? "" : link);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_deeplink", values);
    }

    /** 点击商品: 商品 sn、来源与附加参数, 经 AppsFlyer 上报 af_content_click */
    public static void trackGoodsClick(String goodsSn, String source, Map<String, Object> extra) {
        Map<String, Object> values = new HashMap<>();
        if (extra != null) {
            values.putAll(extra);
        }
        values.put("af_content_id", goodsSn == null ? "" : goodsSn);
        values.put("af_inner_mediasource", source == null ? "" : source);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_content_click", values);
    }

    /** 列表的排序/分类/筛选操作: 页面前缀、操作、排序、分类、价格与已选筛选项, 经 AppsFlyer 上报 af_refine */
    public static void trackRefineEvent(String prefix, String action, String sort, String category, String price, Map<String, String> filters) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_inner_mediasource", prefix == null ? "" : prefix);
        values.put("af_refine_action", action);
        values.put("af_sort", sort == null ? "" : sort);
        values.put("af_category", category == null ? "" : category);
        values.put("af_price", price == null ? "" : price);
        values.put("af_filter", filters == null ? "" : filters.toString());
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_refine", values);
    }

    /** 点击购物车入口: 所在页面, 经 AppsFlyer 上报 */
    public static void trackCartClick(String page) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_page", page == null ? "" : page);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_cart_click", values);
    }

    /** 列表没有结果: 来源、已选筛选与排序, 经 AppsFlyer 上报 af_no_result */
    public static void trackNoResult(String source, Map<String, String> refine, String sort) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_inner_mediasource", source == null ? "" : source);
        values.put("af_filter", refine == null ? "" : refine.toString());
        values.put("af_sort", sort == null ? "" : sort);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_no_result", values);
    }

    /** 点击商品: 商品 sn、来源、排序与附加参数 */
    public static void trackGoodsClick(String goodsSn, String source, String sort, Map<String, Object> extra) {
        Map<String, Object> values = new HashMap<>();
        if (extra != null) {
            values.putAll(extra);
        }
        values.put("af_sort", sort == null ? "" : sort);
        trackGoodsClick(goodsSn, source, values);
    }

    // issue 9: 9m（泳装搭配）
    /** 详情商品的列表事件（type 1 曝光），按商品编号上报 */
    public static void track(int type, com.jalrirex.bean.product.detail.ProductDetailBean detail) {
        if (detail == null || detail.getGoodsInfo() == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("af_event_type", String.valueOf(type));
        trackGoodsClick(detail.getGoodsInfo().getGoodsSn(), "swim_match", values);
    }

    /** 商品详情页售罄时点击到货提醒: 分类、是否切换过颜色尺码、来源、sku、入口与排序, 经 AppsFlyer 上报 af_buy_click */
    public static void trackBuyClick(String catId, boolean attrChanged, String source, String goodsSn, String entrySource, String sort) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_id", goodsSn == null ? "" : goodsSn);
        values.put("af_content_category", catId == null ? "" : catId);
        values.put("af_changed_size_or_color", attrChanged ? "1" : "0");
        values.put("af_inner_mediasource", source == null ? "" : source);
        values.put("af_entry_source", entrySource == null ? "" : entrySource);
        values.put("af_sort", sort == null ? "" : sort);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_buy_click", values);
    }

    // issue 12 / 12o: 订单详情

    /** 订单商品加回购物车: 订单号与订单积分, 经 AppsFlyer 上报 af_order_add_to_bag */
    public static void trackPayResult(String orderSn, int point) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_order_sn", orderSn == null ? "" : orderSn);
        values.put("af_point", point);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_order_add_to_bag", values);
    }

    /** 点击评价订单: 订单号与评价可得积分, 经 AppsFlyer 上报 af_review_click */
    public static void trackReviewClick(String orderSn, int point) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_order_sn", orderSn == null ? "" : orderSn);
        values.put("af_point", point);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_review_click", values);
    }

    // issue 13 / 13v: 点击社区帖子
    /** 点击社区帖子: 帖子 id、来源、分类、页面、帖子类型（normal、video）与附加参数, 经 AppsFlyer 上报 af_post_click */
    public static void trackCommunityClick(String postId, String source, String category, String page, String postType, Map<String, Object> extra) {
        Map<String, Object> values = new HashMap<>();
        if (extra != null) {
            values.putAll(extra);
        }
        values.put("af_content_id", postId == null ? "" : postId);
        values.put("af_inner_mediasource", source == null ? "" : source);
        values.put("af_content_category", category == null ? "" : category);
        values.put("af_page", page == null ? "" : page);
        values.put("af_post_type", postType == null ? "" : postType);
        AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_post_click", values);
    }
}
