package com.jalrirex.framework.bean.cart;

/**
 * 更新购物车商品（cart/update_cart_goods）的结果：同 {@link EditCartResponse}
 */
public class UpdateCartGoodsResult extends EditCartResponse {
}
