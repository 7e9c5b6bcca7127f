package com.jalrirex.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分抵扣（hacker point）后的商品价格
 */
public class HackerGoodsBean implements Parcelable {
    private double price;
    private String display_price;
    private int quantity;
    private int point;

    public HackerGoodsBean() {
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDisplayPrice() {
        return display_price;
    }

    public void setDisplayPrice(String display_price) {
        this.display_price = display_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    protected HackerGoodsBean(Parcel in) {
        price = in.readDouble();
        display_price = in.readString();
        quantity = in.readInt();
        point = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeString(display_price);
        dest.writeInt(quantity);
        dest.writeInt(point);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HackerGoodsBean> CREATOR = new Creator<HackerGoodsBean>() {
        @Override
        public HackerGoodsBean createFromParcel(Parcel in) {
            return new HackerGoodsBean(in);
        }

        @Override
        public HackerGoodsBean[] newArray(int size) {
            return new HackerGoodsBean[size];
        }
    };
}
