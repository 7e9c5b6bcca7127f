package com.jalrirex.framework.module.product.helper;

import android.app.Activity;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.util.AfTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 加购弹窗的商品埋点：浏览、加购（经 AppsFlyer 上报）
 */
public class ProductAnalyticsHelper {
    private final Activity activity;
    private final AfParamsBean afParams;
    private final String screenName;
    private final String source;

    public ProductAnalyticsHelper(Activity activity, AfParamsBean afParams, String screenName, String source) {
        this.activity = activity;
        this.afParams = afParams;
        this.screenName = screenName;
        this.source = source;
    }

    private Map<String, Object> params(GoodsBean goods) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_id", goods.getGoodsSn());
        values.put("af_inner_mediasource", source == null ? "" : source);
        values.put("af_screen_name", screenName == null ? "" : screenName);
        return values;
    }

    public void logProductView(GoodsBean goods, String promotionId, String promotionPrice, boolean selectionChanged, String extra) {
        Map<String, Object> values = params(goods);
        values.put("af_price", promotionPrice);
        values.put("af_changed_size_or_color", selectionChanged ? "1" : "0");
        AfTracker.getInstance().trackEvent(activity, "af_view_product", values);
    }

    public void logAddToCart(GoodsBean goods, int quantity, boolean selectionChanged, String extra) {
        Map<String, Object> values = params(goods);
        values.put("af_quantity", quantity);
        values.put("af_changed_size_or_color", selectionChanged ? "1" : "0");
        AfTracker.getInstance().trackEvent(activity, "af_add_to_bag", values);
    }

    public void logAddToCartDetail(int quantity, String goodsSn, String title, String catName, String brand, double price) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_id", goodsSn);
        values.put("af_quantity", quantity);
        values.put("af_price", price);
        values.put("af_content_category", catName);
        AfTracker.getInstance().trackEvent(activity, "af_add_to_bag_detail", values);
    }
}
