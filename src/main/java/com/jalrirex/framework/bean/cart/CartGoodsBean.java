package com.jalrirex.framework.bean.cart;

/**
 * 购物车 / 收藏列表中的一件商品
 */
public class CartGoodsBean {
    public String goods_id;
    public String goods_sn;
    public String goods_title;
    public String goods_img;
    public String shop_price;
    public String cat_id;
    public int goods_number;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public int getGoods_number() {
        return goods_number;
    }
}
