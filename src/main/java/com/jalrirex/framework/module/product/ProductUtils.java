package com.jalrirex.framework.module.product;

import com.jalrirex.bean.product.DisCountBundlesBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.IProduct;
import com.jalrirex.bean.product.Instalment;
import java.util.List;

/**
 * 商品列表与详情共用的取值（价格、库存、附加列表），由 ProductHelper 计算
 */
public final class ProductUtils {

    private ProductUtils() {
    }

    public static void copyFrom(IProduct product, IProduct source) {
        ProductHelper.copyFrom(product, source);
    }

    public static List getAttrList(IProduct product) {
        return ProductHelper.getAttrList(product);
    }

    public static void setAttrList(IProduct product, List list) {
        ProductHelper.setAttrList(product, list);
    }

    public static GoodCatInfoBean getCatInfo(IProduct product) {
        return ProductHelper.getGoodCatInfo(product);
    }

    public static int getCollectCount(IProduct product) {
        return ProductHelper.getCollectCount(product);
    }

    public static String getDeliveryText(IProduct product) {
        return ProductHelper.getShippingText(product);
    }

    public static String getShippingText(IProduct product) {
        return ProductHelper.getShippingText(product);
    }

    public static DisCountBundlesBean getDiscountBundles(IProduct product) {
        return ProductHelper.getDiscountBundles(product);
    }

    public static boolean hasBundles(IProduct product) {
        return ProductHelper.getDiscountBundles(product) != null;
    }

    public static String getDisplayPrice(IProduct product) {
        return ProductHelper.getDisplayPrice(product);
    }

    public static String getFormattedPrice(IProduct product) {
        return ProductHelper.getFormattedPrice(product);
    }

    public static List getImageList(IProduct product) {
        return ProductHelper.getImageList(product);
    }

    public static Instalment getInstalment(IProduct product) {
        return ProductHelper.getInstalment(product);
    }

    public static double getPriceValue(IProduct product) {
        return ProductHelper.getPriceValue(product);
    }

    public static String getPromoteLabel(IProduct product) {
        return ProductHelper.getPromoteLabel(product);
    }

    public static List getPromotionList(IProduct product) {
        return ProductHelper.getPromotionList(product);
    }

    public static double getRating(IProduct product) {
        return ProductHelper.getRating(product);
    }

    public static int getReviewCount(IProduct product) {
        return ProductHelper.getReviewCount(product);
    }

    public static int getReviewScore(IProduct product) {
        return (int) Math.round(ProductHelper.getRating(product));
    }

    public static String getShareText(IProduct product) {
        return ProductHelper.getShareText(product);
    }

    public static List getSpecList(IProduct product) {
        return ProductHelper.getSpecList(product);
    }

    public static String getStatusText(IProduct product) {
        return ProductHelper.getStatusText(product);
    }

    public static String getSubtitleText(IProduct product) {
        return ProductHelper.getSubtitle(product);
    }

    public static long getUpdateTime(IProduct product) {
        return ProductHelper.getUpdateTime(product);
    }

    public static boolean isEnabled(IProduct product) {
        return ProductHelper.isEnabled(product);
    }

    public static boolean isSoldOut(IProduct product) {
        return ProductHelper.isSoldOut(product);
    }

    public static boolean isSpecialOffer(IProduct product) {
        return ProductHelper.isOnSale(product);
    }

    public static void setSubItems(IProduct product, List bundles) {
        ProductHelper.setSubItems(product, bundles);
    }
}
