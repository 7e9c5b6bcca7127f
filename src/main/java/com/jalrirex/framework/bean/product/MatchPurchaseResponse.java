package com.jalrirex.framework.bean.product;

import com.jalrirex.bean.product.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * goods/get_collocation_buy 返回的搭配购商品
 */
public class MatchPurchaseResponse implements Serializable {
    private List<ProductBean> goods_list;

    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public void setGoodsList(List<ProductBean> goodsList) {
        this.goods_list = goodsList;
    }

    /** 搭配商品（与 getGoodsList() 同一列表） */
    public List<ProductBean> getProducts() {
        return goods_list;
    }

    //搭配购总价与原价
    public String shop_price;
    public String market_price;
}
