/*
 * Holds a tax rate, a tax amount and a tips string, and passes them between Android components as
 * a Parcelable; the Parcel constructor reads the three values back in the same order writeToParcel
 * writes them.
 */
package com.jalrirex.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class VATTax implements Parcelable {

    public static final Creator<VATTax> CREATOR = new Creator<VATTax>() {
        @Override
        public VATTax createFromParcel(Parcel in) {
            return new VATTax(in);
        }

        @Override
        public VATTax[] newArray(int size) {
            return new VATTax[size];
        }
    };

    private double tax_rate;
    /**
     * 税费
     */
    private double tax_price;
    private String tips;

    public VATTax() {
    }

    /**
     * Read order must match writeToParcel exactly, two doubles then one string; reordering either
     * side alone shifts every value that follows.
     */
    public VATTax(Parcel in) {
        tax_rate = in.readDouble();
        tax_price = in.readDouble();
        tips = in.readString();
    }

    @Override
    public String toString() {
        return "VATTax{" +
                "tax_rate=" + tax_rate +
                ", tax_price=" + tax_price +
                ", tips='" + tips + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(tax_rate);
        dest.writeDouble(tax_price);
        dest.writeString(tips);
    }
}
