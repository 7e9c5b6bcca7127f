/*
 * Pairs a list of cart goods with an AfParamsBean, both exposed as public fields for
 * recommendation data.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.product.AfParamsBean;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class CartRecommendBean extends BaseBean{

    public AfParamsBean af_params;
    public List<CartGoodsBean> goods_list;

}
