package com.jalrirex.bean.response.coupon;

/**
 * 商品详情页领取优惠券（coupon/receive_coupon）的结果：
 * resultCode 1 领取成功，3/4/5/6 各种不能领取的原因，其它为领取失败
 */
public class DetailCouponReceiveResponse {

    public int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
