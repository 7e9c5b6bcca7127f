/*
 * Wraps a single title string and parcels it, with titeStr as the only value written and read, so
 * both sides stay aligned.
 */
package com.jalrirex.bean.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponTitleBean implements Parcelable{

    /**
     * Has no getter or setter, so its value is set only by the Parcel constructor.
     */
    private String titeStr;

    public CouponTitleBean() {
    }

    public CouponTitleBean(Parcel in) {
        titeStr = in.readString();
    }

    public static final Creator<CouponTitleBean> CREATOR = new Creator<CouponTitleBean>() {
        @Override
        public CouponTitleBean createFromParcel(Parcel in) {
            return new CouponTitleBean(in);
        }

        @Override
        public CouponTitleBean[] newArray(int size) {
            return new CouponTitleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titeStr);
    }
}
