/*
 * Pairs a code with a description and parcels them, code first, then desc. The two-argument
 * constructor fills both fields, and the no-argument one leaves them null.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class SpiderMsg implements Parcelable {
    public String code;
    public String desc;

    public SpiderMsg(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.desc);
    }

    public SpiderMsg() {
    }

    /**
     * Reads in the same order that writeToParcel writes: code, then desc.
     */
    public SpiderMsg(Parcel in) {
        this.code = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<SpiderMsg> CREATOR = new Parcelable.Creator<SpiderMsg>() {
        @Override
        public SpiderMsg createFromParcel(Parcel source) {
            return new SpiderMsg(source);
        }

        @Override
        public SpiderMsg[] newArray(int size) {
            return new SpiderMsg[size];
        }
    };
}
