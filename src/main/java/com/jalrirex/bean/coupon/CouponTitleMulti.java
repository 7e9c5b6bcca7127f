package com.jalrirex.bean.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券多段标题
 */
public class CouponTitleMulti implements Parcelable {
    public String title;
    public String sub_title;

    public CouponTitleMulti() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public void setSubTitle(String sub_title) {
        this.sub_title = sub_title;
    }

    protected CouponTitleMulti(Parcel in) {
        title = in.readString();
        sub_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(sub_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponTitleMulti> CREATOR = new Creator<CouponTitleMulti>() {
        @Override
        public CouponTitleMulti createFromParcel(Parcel in) {
            return new CouponTitleMulti(in);
        }

        @Override
        public CouponTitleMulti[] newArray(int size) {
            return new CouponTitleMulti[size];
        }
    };
}
