package com.jalrirex.framework.event;

import com.jalrirex.framework.module.cart.bean.CartShippingBean;

/**
 * 购物车金额与免邮差额有变（凑单页的商品页加购后重新取得），凑单页据此更新顶部金额
 */
public class CartShippingEvent {
    public final CartShippingBean bean;

    public CartShippingEvent(CartShippingBean bean) {
        this.bean = bean;
    }
}
