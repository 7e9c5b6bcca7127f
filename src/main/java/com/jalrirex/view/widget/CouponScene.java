package com.jalrirex.view.widget;

/**
 * 优惠券条目（{@link CommonCouponItemView}）所在的场景
 */
public enum CouponScene {
    /** 商品详情页的优惠券弹框：可领取 */
    PRODUCT_DETAIL,
    /** 我的优惠券（MyCouponFragment 的标签页）：已领取，不带领取按钮 */
    MY_COUPON
}
