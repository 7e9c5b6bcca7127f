package com.jalrirex.bean.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张优惠券
 */
public class CouponBean implements Parcelable {
    private String coupon_id;
    private String coupon_name;
    private String code;
    private String discount;
    private String scope;
    private String time;
    private String start_time;
    private String end_time;
    private int status;
    private int type;

    public CouponBean() {
    }

    public String getCouponId() {
        return coupon_id;
    }

    public void setCouponId(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCouponName() {
        return coupon_name;
    }

    public void setCouponName(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected CouponBean(Parcel in) {
        coupon_id = in.readString();
        coupon_name = in.readString();
        code = in.readString();
        discount = in.readString();
        scope = in.readString();
        time = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        status = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
        dest.writeString(coupon_name);
        dest.writeString(code);
        dest.writeString(discount);
        dest.writeString(scope);
        dest.writeString(time);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeInt(status);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
