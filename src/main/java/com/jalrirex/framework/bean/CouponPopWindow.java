package com.jalrirex.framework.bean;

import com.jalrirex.bean.BaseBean;

/**
 * 购物车弹出的优惠券窗口（cart/pop_coupon_window）
 */
public class CouponPopWindow extends BaseBean {
    public String coupon_code;
    public String title;
    public String msg;
}
