package com.jalrirex.framework.module.payment;

import com.jalrirex.framework.bean.cart.CheckoutInfoBean;

/**
 * 配送方式列表(ShippingListAdapter)回调结算页：选择配送方式、显示配送提示、TIGR 邮寄号的输入
 */
public interface CheckoutFragmentListener {
    void setShipping(CheckoutInfoBean.ShippingListBean shipping);

    void showShippingTips(CheckoutInfoBean.ShippingListBean shipping);

    String getTigrCodeObs();

    void setTigrCodeObs(String tigrCode);
}
