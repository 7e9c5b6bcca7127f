/*
 * Maps snake_case JSON keys to camelCase public fields for one goods item shown with a banner;
 * there is no logic.
 */
package com.jalrirex.bean.product;

import com.google.gson.annotations.SerializedName;

public class BannerSkuBean {
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("goods_sn")
    public String goodsSn;
    @SerializedName("goods_title")
    public String goodsTitle;
    @SerializedName("shop_price")
    public String shopPrice;
    @SerializedName("wp_image")
    public String wpImage;
    @SerializedName("cat_name")
    public String catName;
}
