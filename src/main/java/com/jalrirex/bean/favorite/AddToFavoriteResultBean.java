/*
 * Holds the result of adding a goods item to favorites: public goods fields named after their
 * snake_case keys, plus a session id. It inherits the cache flag from CacheableBean, and its
 * getters cover only part of the fields.
 */
package com.jalrirex.bean.favorite;

import com.google.gson.annotations.SerializedName;

import com.jalrirex.bean.CacheableBean;

public class AddToFavoriteResultBean extends CacheableBean {
    public String goods_id;
    public String goods_sn;
    public String goods_title;
    public String shop_price;
    public String market_price;

    public String long_cat_name;
    public String promote_price;

    public String rec_id;
    public int goods_number;
    public String goods_grid;

    /**
     * Gson reads the JSON key sess_id into sessionId; the other fields are matched by their own
     * field names.
     */
    @SerializedName("sess_id")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public String getGoodsId() {
        return goods_id;
    }

    public String getShopPrice() {
        return shop_price;
    }

    public String getGoodsSn() {
        return goods_sn;
    }

    public String getGoodsTitle() {
        return goods_title;
    }

    public String getLongCatName() {
        return long_cat_name;
    }
}
