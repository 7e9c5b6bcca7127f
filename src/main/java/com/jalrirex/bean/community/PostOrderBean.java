/*
 * Describes one order goods entry offered for a post: id, SKU code, thumbnail, title, price and a
 * checked flag. It is used as a single-layout list item and passed between screens as a
 * Parcelable. The Parcel constructor and writeToParcel move the same six values in the same order,
 * with the checked flag stored as one byte.
 */
package com.jalrirex.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PostOrderBean implements Parcelable, MultiItemEntity {

    public static final Creator<PostOrderBean> CREATOR = new Creator<PostOrderBean>() {
        @Override
        public PostOrderBean createFromParcel(Parcel source) {
            return new PostOrderBean(source);
        }

        @Override
        public PostOrderBean[] newArray(int size) {
            return new PostOrderBean[size];
        }
    };

    private String goods_id;
    /**
     * 是属于SKU
     */
    private String goods_sn;
    private String goods_thumb;
    private String goods_title;
    private String shop_price;

    /**
     * Selection state for the list. It travels through the Parcel as a byte, 1 for true and 0 for
     * false.
     */
    private boolean isChecked;

    public PostOrderBean() {

    }

    /**
     * Reads the five strings and then the flag byte, matching writeToParcel's order.
     */
    public PostOrderBean(Parcel in) {
        this.goods_id = in.readString();
        this.goods_sn = in.readString();
        this.goods_thumb = in.readString();
        this.goods_title = in.readString();
        this.shop_price = in.readString();
        // Any non-zero byte reads as checked, which covers the 1 written by writeToParcel.
        this.isChecked = in.readByte() != 0;
    }

    public String getGoodsId() {
        return goods_id;
    }

    public String getGoodsThumb() {
        return goods_thumb;
    }

    public String getGoodsTitle() {
        return goods_title;
    }

    public String getShopPrice() {
        return shop_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always 0, so every entry uses the same row layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "PostOrderBean{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", goods_thumb='" + goods_thumb + '\'' +
                ", goods_title='" + goods_title + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_sn);
        dest.writeString(this.goods_thumb);
        dest.writeString(this.goods_title);
        dest.writeString(this.shop_price);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }
}
