package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.BaseBean;

/**
 * 分组购物车信息（cart/get_group_cart_info）
 */
public class CartResult extends BaseBean {
    public CartResultBean data;
}
