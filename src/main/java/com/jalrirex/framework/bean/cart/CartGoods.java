package com.jalrirex.framework.bean.cart;

/**
 * 套装子商品（订单详情商品的 suit_child_goods_list）
 */
public class CartGoods {
    private String goods_id;
    private String goods_sn;
    private String goods_title;
    private String goods_thumb;
    private String goods_price;
    private String share_price;
    private String goods_attr_value_str;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getShare_price() {
        return share_price;
    }

    public String getGoods_attr_value_str() {
        return goods_attr_value_str;
    }
}
