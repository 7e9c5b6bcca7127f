package com.jalrirex.framework.module.stationletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommunityGoodsBean implements Parcelable, MultiItemEntity {
    public String goods_img;
    public String goods_title;
    public String shop_price;
    public String goods_sn;
    public String goods_id;
    public String is_same;

    public CommunityGoodsBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "CommunityGoodsBean{" +
                "goods_img='" + goods_img + '\'' +
                ", goods_title='" + goods_title + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", is_same='" + is_same + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_img);
        dest.writeString(this.goods_title);
        dest.writeString(this.shop_price);
        dest.writeString(this.goods_sn);
        dest.writeString(this.goods_id);
        dest.writeString(this.is_same);
    }

    public CommunityGoodsBean(Parcel in) {
        this.goods_img = in.readString();
        this.goods_title = in.readString();
        this.shop_price = in.readString();
        this.goods_sn = in.readString();
        this.goods_id = in.readString();
        this.is_same = in.readString();
    }

    public static final Parcelable.Creator<CommunityGoodsBean> CREATOR = new Parcelable.Creator<CommunityGoodsBean>() {
        @Override
        public CommunityGoodsBean createFromParcel(Parcel source) {
            return new CommunityGoodsBean(source);
        }

        @Override
        public CommunityGoodsBean[] newArray(int size) {
            return new CommunityGoodsBean[size];
        }
    };
}
