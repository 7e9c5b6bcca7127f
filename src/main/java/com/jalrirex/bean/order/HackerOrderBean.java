package com.jalrirex.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单的积分抵扣：amount 为抵扣金额，point 为使用的积分
 */
public class HackerOrderBean implements Parcelable {
    private double amount;
    private int point;

    public HackerOrderBean() {
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    protected HackerOrderBean(Parcel in) {
        amount = in.readDouble();
        point = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeInt(point);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HackerOrderBean> CREATOR = new Creator<HackerOrderBean>() {
        @Override
        public HackerOrderBean createFromParcel(Parcel in) {
            return new HackerOrderBean(in);
        }

        @Override
        public HackerOrderBean[] newArray(int size) {
            return new HackerOrderBean[size];
        }
    };
}
