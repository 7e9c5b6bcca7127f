package com.jalrirex.growingio;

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
}
