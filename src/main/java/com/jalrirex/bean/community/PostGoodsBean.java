/*
 * Holds a goods picture, id and price as strings and is passed between screens as a Parcelable.
 * Two instances count as equal when their goods_id strings match, whatever their picture or price.
 * As a result, list lookups such as contains or indexOf find a goods item by id alone.
 */
package com.jalrirex.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品
 */
public class PostGoodsBean implements Parcelable {

    public static final Creator<PostGoodsBean> CREATOR = new Creator<PostGoodsBean>() {
        @Override
        public PostGoodsBean createFromParcel(Parcel source) {
            return new PostGoodsBean(source);
        }

        @Override
        public PostGoodsBean[] newArray(int size) {
            return new PostGoodsBean[size];
        }
    };
    /**
     * 图片
     */
    private String goodsImage;
    /**
     * id
     */
    private String goods_id;
    /**
     * 价格
     */
    private String shop_price;

    public PostGoodsBean() {
    }

    /**
     * Reads goodsImage, goods_id and shop_price in the same order writeToParcel writes them.
     */
    public PostGoodsBean(Parcel in) {
        this.goodsImage = in.readString();
        this.goods_id = in.readString();
        this.shop_price = in.readString();
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsId() {
        return goods_id;
    }

    public String getShopPrice() {
        return shop_price;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setGoodsId(String goodsId) {
        goods_id = goodsId;
    }

    /**
     * Checks null, then identity, then type, and finally compares goods_id with String.equals. For
     * example, two beans with id "7" but prices "10" and "12" are equal. The other bean's goods_id
     * is the receiver of that call, so it must not be null when reached.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof PostGoodsBean)) {
            return false;
        }
        return ((PostGoodsBean) obj).goods_id.equals(goods_id);
    }

    public void setShopPrice(String shopPrice) {
        shop_price = shopPrice;
    }

    @Override
    public String toString() {
        return "PostGoodsBean{" +
                "goodsImage='" + goodsImage + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", shop_price='" + shop_price + '\'' +
                '}';
    }

    /**
     * Must keep the three strings in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsImage);
        dest.writeString(this.goods_id);
        dest.writeString(this.shop_price);
    }
}
