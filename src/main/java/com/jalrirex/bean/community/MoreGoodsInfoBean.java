package com.jalrirex.bean.community;

import java.io.Serializable;

/**
 * 社区帖子关联的商品
 */
public class MoreGoodsInfoBean implements Serializable {
    public String goods_id;
    public String goods_sn;
    public String goods_title;
    public String goods_img;
    public String shop_price;
    public String market_price;

    public String getGoodsId() {
        return goods_id;
    }

    public void setGoodsId(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodsSn() {
        return goods_sn;
    }

    public void setGoodsSn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoodsTitle() {
        return goods_title;
    }

    public void setGoodsTitle(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoodsImg() {
        return goods_img;
    }

    public void setGoodsImg(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getShopPrice() {
        return shop_price;
    }

    public void setShopPrice(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarketPrice() {
        return market_price;
    }

    public void setMarketPrice(String market_price) {
        this.market_price = market_price;
    }
}
