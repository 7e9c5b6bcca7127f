/*
 * Carries two strings, checkout_flow and msg, and implements Parcelable so it can be put into an
 * Intent or Bundle.
 */
package com.jalrirex.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class IsSupportCodBean implements Parcelable {

    public String checkout_flow;
    public String msg;

    public IsSupportCodBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other swaps the two values.
     */
    public IsSupportCodBean(Parcel in) {
        checkout_flow = in.readString();
        msg = in.readString();
    }

    public static final Creator<IsSupportCodBean> CREATOR = new Creator<IsSupportCodBean>() {
        @Override
        public IsSupportCodBean createFromParcel(Parcel in) {
            return new IsSupportCodBean(in);
        }

        @Override
        public IsSupportCodBean[] newArray(int size) {
            return new IsSupportCodBean[size];
        }
    };

    @Override
    public String toString() {
        return "IsSupportCodBean{" +
                "checkout_glow='" + checkout_flow + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkout_flow);
        dest.writeString(msg);
    }
}
