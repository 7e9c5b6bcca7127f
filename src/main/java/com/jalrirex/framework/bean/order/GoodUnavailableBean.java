package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单时不可购买（缺货、下架）的一件商品
 */
public class GoodUnavailableBean implements Parcelable {
    public String goods_id;
    public String goods_sn;
    public String goods_title;
    public String goods_img;
    public String attr_color;
    public String attr_size;
    public int goods_number;
    //不可购买的原因
    public String reason;

    public GoodUnavailableBean() {
    }

    protected GoodUnavailableBean(Parcel in) {
        goods_id = in.readString();
        goods_sn = in.readString();
        goods_title = in.readString();
        goods_img = in.readString();
        attr_color = in.readString();
        attr_size = in.readString();
        goods_number = in.readInt();
        reason = in.readString();
    }

    public static final Creator<GoodUnavailableBean> CREATOR = new Creator<GoodUnavailableBean>() {
        @Override
        public GoodUnavailableBean createFromParcel(Parcel in) {
            return new GoodUnavailableBean(in);
        }

        @Override
        public GoodUnavailableBean[] newArray(int size) {
            return new GoodUnavailableBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_sn);
        dest.writeString(goods_title);
        dest.writeString(goods_img);
        dest.writeString(attr_color);
        dest.writeString(attr_size);
        dest.writeInt(goods_number);
        dest.writeString(reason);
    }
}
