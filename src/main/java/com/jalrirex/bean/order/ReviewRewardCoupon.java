package com.jalrirex.bean.order;

import java.io.Serializable;

/**
 * 评论奖励的优惠券提示
 */
public class ReviewRewardCoupon implements Serializable {
    private String msg;
    private String coupon_amount;
    private long expire_time;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCouponAmount() {
        return coupon_amount;
    }

    public void setCouponAmount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public long getExpireTime() {
        return expire_time;
    }

    public void setExpireTime(long expire_time) {
        this.expire_time = expire_time;
    }
}
