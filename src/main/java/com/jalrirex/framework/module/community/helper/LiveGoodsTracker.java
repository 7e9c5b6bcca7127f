package com.jalrirex.framework.module.community.helper;

import android.app.Activity;

import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.framework.module.product.helper.Analytics;

/**
 * 直播间商品的埋点：加购弹窗里看商品、加购（写入埋点日志，带直播间的页面名）
 */
public class LiveGoodsTracker {
    private final String screenName;
    private final String pageName;

    public LiveGoodsTracker(Activity activity, Object source, String screenName, String pageName) {
        this.screenName = screenName;
        this.pageName = pageName;
    }

    /** 加购弹窗里看到的商品 */
    public void trackViewGoods(GoodsBean goods, String goodsId, String price, boolean hasStock, String extra) {
        Analytics.trackEvent("live_view_goods", pageName + " " + goodsId + " " + price + " " + hasStock);
    }

    /** 加入购物车 */
    public void trackAddToCart(GoodsBean goods, String goodsId, String price, int quantity, String category, boolean hasStock, String extra) {
        Analytics.trackEvent("live_add_to_cart", pageName + " " + goodsId + " x" + quantity + " " + category);
    }

    /** 购物车事件（商品、数量、金额） */
    public void trackCartEvent(int quantity, String goodsId, String goodsSn, String title, String category, double price) {
        Analytics.trackEvent("live_cart", screenName + " " + goodsSn + " x" + quantity + " " + price);
    }
}
