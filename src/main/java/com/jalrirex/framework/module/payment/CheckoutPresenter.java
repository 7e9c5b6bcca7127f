package com.jalrirex.framework.module.payment;

import com.jalrirex.framework.bean.cart.CheckoutInfoBean;

/**
 * 结算页的当前状态：结算信息与选中的配送方式（下单时交给 OrderPaymentManager 跟踪订单金额与运费）
 */
public class CheckoutPresenter {
    public CheckoutInfoBean cartInfo;
    public CheckoutInfoBean.ShippingListBean shipping;

    public CheckoutInfoBean getCartInfo() {
        return cartInfo;
    }

    public CheckoutInfoBean.ShippingListBean getShipping() {
        return shipping;
    }
}
