package com.jalrirex.framework.module.cart.bean;

import com.google.gson.annotations.SerializedName;
import com.jalrirex.bean.BaseBean;

/**
 * 新人价商品（cart/new_user_price_goods_list）
 */
public class NewUserProductBean extends BaseBean {
    @SerializedName("goods_id")
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
