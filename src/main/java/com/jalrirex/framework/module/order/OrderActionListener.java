package com.jalrirex.framework.module.order;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalrirex.framework.bean.order.OrderDetailBean;

/**
 * 订单详情列表（OrderDetailAdapter）各行的操作，由订单详情页（OrderDetailFragment）处理
 */
public interface OrderActionListener {
    /** 费用说明 */
    void onShowInfoDialog();

    /** 确认地址无误 */
    void onConfirmReceipt(OrderDetailBean.ReturnInfoBean.OrderInfoBean orderInfo);

    /** 订单商品一键加回购物车（订单 id） */
    void onPayResult(String orderId);

    /** 线下支付方式的支付凭证（BOLETO、OXXO、BankTransfer ...） */
    void onStartPayment(@NonNull String payId);

    /** 物流信息 */
    void onTrackingClick();

    /** 修改收货地址 */
    void onEditAddressClick(OrderDetailBean.ReturnInfoBean.OrderInfoBean orderInfo);

    /** 商品详情 */
    void onProductClick(View transitionView, OrderDetailBean.ReturnInfoBean.GoodsListBean goodsBean);
}
