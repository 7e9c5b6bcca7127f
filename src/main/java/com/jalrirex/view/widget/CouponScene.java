package com.jalrirex.view.widget;

/**
 * 优惠券条目（{@link CommonCouponItemView}）所在的场景
 */
public enum CouponScene {
    /** 商品详情页的优惠券弹框：可领取 */
    PRODUCT_DETAIL
}
