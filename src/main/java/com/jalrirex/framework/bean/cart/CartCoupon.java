package com.jalrirex.framework.bean.cart;

/** 购物车/结算页当前使用的优惠券 */
public class CartCoupon implements java.io.Serializable {
    public String code;
    public String coupon_id;
    public String title;
    public double amount;
    public String coupon_url;
    public String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCouponUrl() {
        return coupon_url;
    }

    public boolean isUsed() {
        return code != null && !code.isEmpty();
    }
}
