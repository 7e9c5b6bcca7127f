package com.jalrirex.framework.module.product.helper;

import android.app.Activity;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.PriceTypeUtils;

import java.util.ArrayList;
import java.util.List;

import java.util.HashMap;
import java.util.Map;

/**
 * 加购弹窗与商品详情页的商品埋点：浏览、加购、收藏、推荐商品（经 AppsFlyer 上报）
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

    // 商品详情页（ProductDetailFragment）

    private int rank;
    private String goodsSn;

    /** rank 为商品在来源列表中的位置 */
    public ProductAnalyticsHelper(Activity activity, AfParamsBean afParams, String screenName, String source, int rank) {
        this(activity, afParams, screenName, source);
        this.rank = rank;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    private Map<String, Object> detailParams(String sn) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_id", sn == null ? "" : sn);
        values.put("af_inner_mediasource", source == null ? "" : source);
        values.put("af_screen_name", screenName == null ? "" : screenName);
        values.put("af_rank", rank);
        PriceTypeUtils.putAfParams(values, afParams);
        return values;
    }

    public void trackAddToCart(GoodsBean goods, int quantity, boolean selectionChanged, String sort) {
        if (goods != null) {
            logAddToCart(goods, quantity, selectionChanged, sort);
        }
    }

    public void trackAfAddToCart(int quantity, String sn, String title, String catId, String catName, double price) {
        Map<String, Object> values = detailParams(sn);
        values.put("af_quantity", quantity);
        values.put("af_price", price);
        values.put("af_content_category", catName == null ? "" : catName);
        values.put("af_category_id", catId == null ? "" : catId);
        AfTracker.getInstance().trackEvent(activity, "af_add_to_bag_detail", values);
    }

    public void trackViewProduct(String sn, String title, String catId) {
        Map<String, Object> values = detailParams(sn);
        values.put("af_category_id", catId == null ? "" : catId);
        AfTracker.getInstance().trackEvent(activity, "af_view_product", values);
    }

    public void trackAttrSwitch(String sn, String title, String catId) {
        Map<String, Object> values = detailParams(sn);
        values.put("af_category_id", catId == null ? "" : catId);
        AfTracker.getInstance().trackEvent(activity, "af_switch_attr", values);
    }

    public void trackViewContent(GoodsBean goods, String sn, String price, boolean selectionChanged, String sort, int clothingType, int bikiniSwimming) {
        Map<String, Object> values = detailParams(sn);
        values.put("af_price", price == null ? "" : price);
        values.put("af_changed_size_or_color", selectionChanged ? "1" : "0");
        values.put("af_sort", sort == null ? "" : sort);
        values.put("af_clothing_type", clothingType);
        values.put("af_bikini_swimming", bikiniSwimming);
        AfTracker.getInstance().trackEvent(activity, "af_view_content", values);
    }

    public void trackAddToWishlist(String sn, String price, String shopPrice, String catName, boolean selectionChanged, String sort) {
        Map<String, Object> values = detailParams(sn);
        values.put("af_price", shopPrice == null ? (price == null ? "" : price) : shopPrice);
        values.put("af_content_category", catName == null ? "" : catName);
        values.put("af_changed_size_or_color", selectionChanged ? "1" : "0");
        AfTracker.getInstance().trackEvent(activity, "af_add_to_wishlist", values);
    }

    /** 推荐商品曝光（click 为 false）或点击 */
    public void trackRecommendProduct(boolean click, ProductBean product) {
        if (product == null) {
            return;
        }
        Map<String, Object> values = detailParams(product.getGoodsSn());
        values.put("af_recommend_from", goodsSn == null ? "" : goodsSn);
        AfTracker.getInstance().trackEvent(activity, click ? "af_recommend_click" : "af_recommend_impression", values);
    }

    public void trackRecommendImpressions(List<ProductBean> products) {
        trackRecommendAfImpressions(afParams, products);
    }

    public void trackRecommendAfImpressions(AfParamsBean params, List<ProductBean> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        List<String> sns = new ArrayList<>();
        for (ProductBean product : products) {
            sns.add(product.getGoodsSn());
        }
        Map<String, Object> values = detailParams(goodsSn);
        PriceTypeUtils.putAfParams(values, params);
        values.put("af_content_ids", sns);
        AfTracker.getInstance().trackEvent(activity, "af_recommend_list_impression", values);
    }

    public void trackRecommendClick(ProductBean product) {
        trackRecommendProduct(true, product);
    }

    public void trackRecommendAfClick(ProductBean product) {
        if (product == null) {
            return;
        }
        Map<String, Object> values = detailParams(product.getGoodsSn());
        values.put("af_rank", product.getPosition());
        AfTracker.getInstance().trackEvent(activity, "af_recommend_list_click", values);
    }
}
