package com.jalrirex.framework.bean.cart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页的商品列表（收藏列表等）
 */
public class CartGoodsResponse<T> {
    @SerializedName("goods_list")
    public List<T> goodsList;
    public int page;
    @SerializedName("total_page")
    public int totalPage;
    public int total;

    public List<T> getGoodsList() {
        return goodsList;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotal() {
        return total;
    }
}
