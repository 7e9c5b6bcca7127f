package com.jalrirex.framework.module.payment;

import com.jalrirex.framework.bean.cart.CheckoutInfoBean;

/**
 * 结算页列表(CheckoutAdapter)回调结算页的操作
 */
public interface CheckoutCallback {
    /** 打开优惠券 */
    void openCoupons();

    /** 货到付款提示中的"不推荐"被点 */
    void onCodTipClick();

    /** 积分开关改变 */
    void onPointsChanged(int position);

    /** 选择另一张礼品卡 */
    void selectGiftCard(CheckoutInfoBean.PaymentListBean payment);

    /** 运费险开关改变 */
    void onInsuranceChanged();

    /** 货到付款使用的币种 */
    String getCodCurrency();
}
