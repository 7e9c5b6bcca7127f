/*
 * Holds the string keys for BTS lookups. The first group names pages, matching the page key
 * BtsManager.getRangePlanCodes reads from its range JSON; the rest are single plan codes, the keys
 * BtsManager caches results under.
 */
package com.jalrirex.framework.remote.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BtsPlanAndRangeCodes {

    /**
     * Source-retained and without members, so it leaves nothing in compiled code and is applied to
     * nothing in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BTS_RANGE_PAGE {
    }

    /**
     * -------------------------- 范围接口planCode标识----------
     */
    public static final String BTS_RANGE_PAGE_PERSONAL_INIT = "personal_init_page_android";
    /**
     * Each page value must exactly match a top-level key in the range JSON, or getRangePlanCodes
     * finds no entry and returns null.
     */
    public static final String BTS_RANGE_PAGE_VIEW_PRODUCT = "detail_page_android";
    public static final String BTS_RANGE_PAGE_EMPTY_CART = "empty_shopping_cart_page_android";
    public static final String BTS_RANGE_PAGE_CART = "shopping_cart_page_android";
    public static final String BTS_RANGE_PAGE_CATEGORY = "category_list_page_android";
    public static final String BTS_RANGE_PAGE_SEARCH = "search_list_page_android";


    /**
     *  --------- 其他实验的planCode ---------
     */
    // 商品图概率选取图片
    public static final String BTS_PLAN_CODE_PRODUCT_PHOTO = "anproductphoto";

    // 吸个性等开关
    public static final String BTS_FIND_SIMILAR = "cartanhuawei";

    // 吸个性等开关
    public static final String BTS_FIND_SIMILAR_COMMUNITY = "zmeanhuawei";

    // 添加到购物车请求参数差异化
    public static final String BTS_ADD_ITEM = "ancoudancate";

    // 购物车凑单时无邮费实验
    public static final String BTS_SHOP_CART = "zacumalsolike";

    // 游客默认登录时去注册
    public static final String BTS_GUEST_LOGIN = "guestand";

    // 新人大额无门槛销售
    public static final String BTS_NEWR_COUPON_AND = "newrcouponand";

    // 根据Am送达时间显示属性
    public static final String BTS_DELIVERY_TIME = "andeliverytime";

    // 收银台二期
    public static final String BTS_SHOU_YIN_TAI1 = "shouyintai2";
}
