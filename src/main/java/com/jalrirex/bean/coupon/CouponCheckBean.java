package com.jalrirex.bean.coupon;

/**
 * 校验优惠券的结果（api/OrderApi cart/check_coupon）。
 * 本树中没有调用这个接口的页面，也没有其 JSON，故没有字段。
 */
public class CouponCheckBean {
}
