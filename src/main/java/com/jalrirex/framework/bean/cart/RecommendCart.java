package com.jalrirex.framework.bean.cart;

/**
 * 购物车推荐商品（recommend/get_cart_goods、recommend/get_cart_empty_goods）：同 {@link CartRecommendBean}
 */
public class RecommendCart extends CartRecommendBean {
}
