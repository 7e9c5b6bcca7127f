package com.jalrirex.util;

import android.content.Context;

import com.fz.analysis.firebase.FirebaseEvent;
import com.google.android.gms.analytics.ecommerce.Product;
import com.jalrirex.framework.bean.order.PayStatusBean;

import java.util.List;

/**
 * 支付结果的数据上报：成功时通知回调与监听，失败时记录
 */
public final class PayTrackingHelper {

    private PayTrackingHelper() {
    }

    public static void trackPayFail(Context context, PayStatusBean.PayInfoBean payInfoBean, String orderSn) {
        Logger.log("支付失败上报: " + orderSn);
    }

    public static void trackPaySuccess(Context context, String payId, List<Product> products, String coupon, String orderSn,
                                       double shippingPrice, String orgShipPrice, List<FirebaseEvent> analyticsItems,
                                       OrderPayCallback payCallback, List<PayListener> payListeners,
                                       StringBuilder goodsSns, StringBuilder goodsPrices, StringBuilder goodsQuantities,
                                       int payType, String sourceTag, String payChannel, int totalQuantity) {
        Logger.log("支付成功上报: " + orderSn + " " + payId + " 件数 " + totalQuantity);
        if (payCallback != null) {
            payCallback.onPaid(orderSn);
        }
        if (payListeners != null) {
            for (PayListener listener : payListeners) {
                listener.onPaySuccess(orderSn, payId);
            }
        }
    }
}
