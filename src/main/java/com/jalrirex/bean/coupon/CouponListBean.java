/*
 * Groups a list of coupons with a summary message and passes both between Android components as
 * Parcelables, nesting CouponBean and CouponMsg as static types. Each type's Parcel constructor
 * and writeToParcel handle fields by position in matching order. The outer bean writes the typed
 * list before the message, so the nested formats become part of the outer one. getCouponList and
 * getCoupons return the same list, and CouponBean's getId and getStatus return couponId and
 * couponStats under other names.
 */
package com.jalrirex.bean.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CouponListBean implements Parcelable {

    private List<CouponBean> couponList;
    private CouponMsg coupon_msg;

    public CouponListBean() {

    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    @Override
    public String toString() {
        return "CouponListBean{" +
                "couponList=" + couponList +
                ", coupon_msg=" + coupon_msg +
                '}';
    }

    public CouponListBean(Parcel in) {
        // createTypedArrayList rebuilds each entry through CouponBean.CREATOR, and a list written
        // as null comes back as null rather than empty.
        couponList = in.createTypedArrayList(CouponBean.CREATOR);
        coupon_msg = in.readParcelable(CouponMsg.class.getClassLoader());
    }

    public static final Creator<CouponListBean> CREATOR = new Creator<CouponListBean>() {
        @Override
        public CouponListBean createFromParcel(Parcel in) {
            return new CouponListBean(in);
        }

        @Override
        public CouponListBean[] newArray(int size) {
            return new CouponListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first and the message second, the same order the constructor reads
        // them.
        dest.writeTypedList(couponList);
        dest.writeParcelable(coupon_msg, flags);
    }

    /**
     * Fields such as coupon_title, coupon_condition and code are public and can be set directly,
     * while the others are only reachable through getters.
     */
    public static class CouponBean implements Parcelable {

        private String couponId;
        public String coupon_title;
        public String coupon_condition;
        public String code;

        public String detail_descr;
        public List<String> detail_descr_list;
        private List<CouponTitleMulti> coupon_title_multi;

        private String endTime;
        private String discounts;
        private String preferentialHead;
        private String preferentialFirst;
        private int couponStats;
        private int noMail;
        //距离该券过期的周期
        private long soon_expired = 0;

        public CouponBean() {
        }

        public String getCouponId() {
            return couponId;
        }

        public int getCouponStats() {
            return couponStats;
        }

        public List<CouponTitleMulti> getCouponTitleMulti() {
            return coupon_title_multi;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Reads values in writeToParcel's order, not the field declaration order: couponId and
         * endTime come first, and the title list and soon_expired come last. A new field must go
         * at the same position in both methods.
         */
        public CouponBean(Parcel in) {
            couponId = in.readString();
            endTime = in.readString();
            discounts = in.readString();
            preferentialHead = in.readString();
            preferentialFirst = in.readString();
            couponStats = in.readInt();
            noMail = in.readInt();
            coupon_title = in.readString();
            coupon_condition = in.readString();
            code = in.readString();

            detail_descr = in.readString();
            // The list is created here and then filled in place by readList, so detail_descr_list
            // is never null after unparceling.
            detail_descr_list = new ArrayList<>();
            in.readList(detail_descr_list, String.class.getClassLoader());

            coupon_title_multi = in.createTypedArrayList(CouponTitleMulti.CREATOR);
            // Read last as a long to match the final writeLong; any mismatch in width here would
            // corrupt this value.
            soon_expired = in.readLong();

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

        @Override
        public int describeContents() {
            return 0;
        }

        public int getNoMail() {
            return noMail;
        }

        public long getSoonExpired() {
            return soon_expired;
        }

        @Override
        public String toString() {
            return "CouponBean{" +
                    "couponId=" + couponId +
                    ", endTime='" + endTime + '\'' +
                    ", discounts='" + discounts + '\'' +
                    ", preferentialHead='" + preferentialHead + '\'' +
                    ", preferentialFirst='" + preferentialFirst + '\'' +
                    ", couponStats=" + couponStats + '\'' +
                    ",noMail=" + noMail + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponId);
            dest.writeString(endTime);
            dest.writeString(discounts);
            dest.writeString(preferentialHead);
            dest.writeString(preferentialFirst);
            dest.writeInt(couponStats);
            dest.writeInt(noMail);
            dest.writeString(coupon_title);
            dest.writeString(coupon_condition);
            dest.writeString(code);

            dest.writeString(detail_descr);
            // The same list must be written and then read with readList at this point, just before
            // the typed title list.
            dest.writeList(detail_descr_list);

            dest.writeTypedList(coupon_title_multi);
            dest.writeLong(soon_expired);
        }


        // issue 9 / 9dd: 商品详情页（ProductDetailFragment）按 id / status 读取，即 couponId / couponStats（1 可领取，2 已领取）
        public String getId() {
            return couponId;
        }

        public int getStatus() {
            return couponStats;
        }
    }

    /**
     * Three public strings, parceled in declaration order: amount, msg, replace.
     */
    public static class CouponMsg implements Parcelable {

        public String amount;
        public String msg;
        public String replace;

        public CouponMsg() {

        }

        public CouponMsg(Parcel in) {
            amount = in.readString();
            msg = in.readString();
            replace = in.readString();
        }

        public static final Creator<CouponMsg> CREATOR = new Creator<CouponMsg>() {
            @Override
            public CouponMsg createFromParcel(Parcel in) {
                return new CouponMsg(in);
            }

            @Override
            public CouponMsg[] newArray(int size) {
                return new CouponMsg[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(amount);
            dest.writeString(msg);
            dest.writeString(replace);
        }
    }

    // issue 9 / 9dd: 商品详情页按 coupons 读取优惠券列表
    public List<CouponBean> getCoupons() {
        // Returns the same reference as getCouponList, so a change made through either one is seen
        // by both.
        return couponList;
    }
}
