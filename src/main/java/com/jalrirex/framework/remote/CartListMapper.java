package com.jalrirex.framework.remote;

import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CartResultBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * 购物车结果 → 购物车商品列表：依次取出各分组（goods_list）里的商品（cart_list）；失败或无数据时为空列表
 */
public final class CartListMapper implements Function<ApiResponse<CartResultBean>, List<CartGoodsBean>> {

    public static final CartListMapper INSTANCE = new CartListMapper();

    private CartListMapper() {
    }

    @Override
    public List<CartGoodsBean> apply(ApiResponse<CartResultBean> response) {
        List<CartGoodsBean> goods = new ArrayList<>();
        if (response == null || !response.isSuccess() || response.result == null || response.result.goods_list == null) {
            return goods;
        }
        for (CartResultBean.GoodsListBean group : response.result.goods_list) {
            if (group != null && group.cart_list != null) {
                goods.addAll(group.cart_list);
            }
        }
        return goods;
    }
}
