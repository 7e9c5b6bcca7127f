package com.jalrirex.growingio;

import android.util.Log;

import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONObject;

import com.jalrirex.growingio.entity.BannerImpClickEntity;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 埋点时用到的商品附加信息：详情页拿到的评论数、商品参加的活动类型，
 * 在列表曝光、点击上报时按商品 id / sn 取出。
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private final Map<String, String> reviewCounts = new ConcurrentHashMap<>();
    private final Map<String, String> activityTypes = new ConcurrentHashMap<>();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 记录商品评论数
     */
    public void putReviewCount(String goodsId, String reviewCount) {
        if (goodsId != null && reviewCount != null) {
            reviewCounts.put(goodsId, reviewCount);
        }
    }

    /**
     * 商品评论数，没有记录时为 "0"
     */
    public String getReviewCount(String goodsId) {
        String count = goodsId == null ? null : reviewCounts.get(goodsId);
        return count == null ? "0" : count;
    }

    /**
     * 记录商品参加的活动类型
     */
    public void putActivityType(String goodsSn, String activityType) {
        if (goodsSn != null && activityType != null) {
            activityTypes.put(goodsSn, activityType);
        }
    }

    /**
     * 商品参加的活动类型，没有记录时为空串
     */
    public String getActivityType(String goodsSn) {
        String type = goodsSn == null ? null : activityTypes.get(goodsSn);
        return type == null ? "" : type;
    }

    /** 首页/个人中心 banner 曝光 */
    public void trackBannerImpression(BannerImpClickEntity entity) {
        track("bannerImp", bannerAttributes(entity));
    }

    /** 频道页 banner 曝光 */
    public void trackChannelBannerImpression(BannerImpClickEntity entity) {
        track("channelBannerImp", bannerAttributes(entity));
    }

    /** 来源入口（转化变量） */
    public void trackSourceEntry(SourceEntryEvarEntity entity) {
        if (entity == null) {
            return;
        }
        Map<String, Object> evars = new LinkedHashMap<>();
        putVar(evars, "firstSourceName_evar", entity.firstSourceName);
        putVar(evars, "sndSourceId_evar", entity.sndSourceId);
        putVar(evars, "sndSourceName_evar", entity.sndSourceName);
        putVar(evars, "thirdSourceId_evar", entity.thirdSourceId);
        putVar(evars, "thirdSourceName_evar", entity.thirdSourceName);
        putVar(evars, "goodsSourceType_evar", entity.goodsSourceType);
        putVar(evars, "goodSourceName_evar", entity.goodSourceName);
        GrowingIO.getInstance().setEvar(new JSONObject(evars));
    }

    static Map<String, Object> bannerAttributes(BannerImpClickEntity entity) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        if (entity != null) {
            putVar(attributes, "bannerId_var", entity.bannerId);
            putVar(attributes, "bannerName_var", entity.bannerName);
            putVar(attributes, "channelId_var", entity.channelId);
            putVar(attributes, "bannerFromPage_var", entity.bannerFromPage);
            putVar(attributes, "componentId_var", entity.componentId);
            putVar(attributes, "colId_var", entity.colId);
            putVar(attributes, "floorId_var", entity.floorId);
            putVar(attributes, "positionVar", entity.positionVar);
        }
        return attributes;
    }

    private static void putVar(Map<String, Object> map, String key, String value) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }

    /** 上报一个事件：交给 GrowingIO（替身保存它），并写入日志 */
    private void track(String eventName, Map<String, Object> attributes) {
        Log.d("EventTracker", eventName + " " + attributes);
        GrowingIO.getInstance().track(eventName, new JSONObject(attributes));
    }

    /** 登录用户：GrowingIO 的用户 id；userId 为空或 "0"（未登录）时清除 */
    public void setUserId(String userId) {
        if (userId == null || userId.isEmpty() || "0".equals(userId)) {
            GrowingIO.getInstance().clearUserId();
        } else {
            GrowingIO.getInstance().setUserId(userId);
        }
    }

    /** 记下商品的来源入口，随后的商品事件带上它 */
    public void setSourceEntry(SourceEntryEvarEntity entity) {
        trackSourceEntry(entity);
    }

    /** 商品点击/曝光 */
    public void trackGoods(boolean click, com.jalrirex.bean.product.GrowingGoodsBean goods) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        if (goods != null) {
            putVar(attributes, "goodsSn_var", goods.getGoodsSn());
            putVar(attributes, "goodsName_var", goods.getGoodsName());
        }
        track(click ? "goodsClick" : "goodsImp", attributes);
    }

    /** 加入购物车 */
    public void recordAddToCart(String goodsSku, int quantity, com.jalrirex.bean.product.detail.ProductDetailBean detail) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        putVar(attributes, "goodsSn_var", goodsSku);
        attributes.put("quantity_var", quantity);
        track("addToCart", attributes);
    }

    // 商品详情页（ProductDetailFragment）

    /** 优惠券曝光（click 为 false）或点击领取 */
    public void trackCoupon(boolean click, String page, String couponCode) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        putVar(attributes, "couponPage_var", page);
        putVar(attributes, "couponCode_var", couponCode);
        track(click ? "couponClick" : "couponImp", attributes);
    }

    /** 优惠券领取成功 */
    public void trackCouponReceived(String page, String couponCode) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        putVar(attributes, "couponPage_var", page);
        putVar(attributes, "couponCode_var", couponCode);
        track("couponReceived", attributes);
    }

    /** 加入心愿单 */
    public void trackAddToWishlist(String goodsSn, String goodsName, int stock, String category) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        putVar(attributes, "goodsSn_var", goodsSn);
        putVar(attributes, "goodsName_var", goodsName);
        attributes.put("stock_var", stock);
        putVar(attributes, "category_var", category);
        track("addToWishlist", attributes);
    }

    /** 浏览商品详情 */
    public void trackViewItem(String goodsId, com.jalrirex.bean.product.detail.ProductDetailBean detail) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        putVar(attributes, "goodsId_var", goodsId);
        if (detail != null) {
            putVar(attributes, "goodsSn_var", detail.getCartGoodsInfo());
            putVar(attributes, "goodsName_var", detail.getGoodsTitle());
        }
        track("viewItem", attributes);
    }

    // issue 13 / 13p: 帖子详情
    /** 浏览帖子详情（postType 为 shows / outfits） */
    public void trackPostView(String reviewId, String postType) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        putVar(attributes, "postId_var", reviewId);
        putVar(attributes, "postType_var", postType);
        track("postView", attributes);
    }
}
