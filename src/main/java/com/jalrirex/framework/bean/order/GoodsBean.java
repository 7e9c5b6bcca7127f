package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.order.HackerGoodsBean;

/**
 * 订单列表中订单的商品
 */
public class GoodsBean {
    public String goods_sn;
    public String goods_name;
    public String goods_thumb;
    public String cat_name;
    public String goods_price;
    public String shop_price;
    public int goods_number;
    public HackerGoodsBean hacker_point;
}
