package com.jalrirex.util;

import com.jalrirex.framework.remote.config.OrderParams;
import com.jalrirex.framework.remote.model.FacebookEventManager;

/**
 * 购买成功上报（Facebook Purchase，金额为实付金额）
 */
public final class PurchaseTracker {

    public static void track(double amount) {
        OrderParams params = new OrderParams();
        params.totalPrice = amount;
        FacebookEventManager.getInstance().logPurchase(params);
    }
}
