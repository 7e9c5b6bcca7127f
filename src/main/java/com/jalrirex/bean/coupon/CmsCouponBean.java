/*
 * Holds one coupon's values and lets it cross Android component boundaries as a Parcelable. The
 * Parcel constructor and writeToParcel process all thirteen fields by position in the same order,
 * so any change must be made to both together. Only status has a setter; every other field is
 * exposed through a getter or not at all.
 */
package com.jalrirex.bean.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CmsCouponBean implements Parcelable {

    private String id;
    private String platform;
    private String fangshi;
    private String youhuilv;
    private String get_begin_time;
    private String get_over_time;
    private String rate;
    private String use_range;
    /**
     * The one double in the parcel, handled at the ninth slot by a readDouble and writeDouble that
     * must stay paired.
     */
    private double use_range_price;
    private String currency;
    private int left_rate;
    private int is_no_limit;
    private int status;

    public String getCurrency() {
        return currency;
    }

    public String getFangshi() {
        return fangshi;
    }

    public String getId() {
        return id;
    }

    public int getIsNoLimit() {
        return is_no_limit;
    }

    public int getLeftRate() {
        return left_rate;
    }

    public int getStatus() {
        return status;
    }

    public String getUseRange() {
        return use_range;
    }

    public String getYouhuilv() {
        return youhuilv;
    }

    /**
     * The only mutator, so status is the one value a caller can change on an existing coupon.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public CmsCouponBean() {
    }

    /**
     * Reads values in writeToParcel's order without any null checks, so a string written as null
     * comes back as null.
     */
    public CmsCouponBean(Parcel in) {
        id = in.readString();
        platform = in.readString();
        fangshi = in.readString();
        youhuilv = in.readString();
        get_begin_time = in.readString();
        get_over_time = in.readString();
        rate = in.readString();
        use_range = in.readString();
        use_range_price = in.readDouble();
        currency = in.readString();
        left_rate = in.readInt();
        is_no_limit = in.readInt();
        status = in.readInt();
    }

    public static final Creator<CmsCouponBean> CREATOR = new Creator<CmsCouponBean>() {
        @Override
        public CmsCouponBean createFromParcel(Parcel in) {
            return new CmsCouponBean(in);
        }

        @Override
        public CmsCouponBean[] newArray(int size) {
            return new CmsCouponBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(platform);
        dest.writeString(fangshi);
        dest.writeString(youhuilv);
        dest.writeString(get_begin_time);
        dest.writeString(get_over_time);
        dest.writeString(rate);
        dest.writeString(use_range);
        dest.writeDouble(use_range_price);
        dest.writeString(currency);
        dest.writeInt(left_rate);
        dest.writeInt(is_no_limit);
        dest.writeInt(status);
    }
}
