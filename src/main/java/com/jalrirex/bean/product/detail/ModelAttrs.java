/*
 * A simple name/value attribute pair with public fields. It is parceled as two strings, name then
 * value, and the Parcel constructor reached through CREATOR reads them back in that order.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelAttrs implements Parcelable {

    public String name;     //属性名称
    public String value;    //属性值

    public ModelAttrs() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    /**
     * Reading value before name would swap the two fields, so this order must match writeToParcel.
     */
    public ModelAttrs(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Creator<ModelAttrs> CREATOR = new Creator<ModelAttrs>() {
        @Override
        public ModelAttrs createFromParcel(Parcel source) {
            return new ModelAttrs(source);
        }

        @Override
        public ModelAttrs[] newArray(int size) {
            return new ModelAttrs[size];
        }
    };
}
