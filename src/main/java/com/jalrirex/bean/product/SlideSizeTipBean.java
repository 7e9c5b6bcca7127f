package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 尺码提示中的一项（如 “Bust: 86cm”）
 */
public class SlideSizeTipBean implements Parcelable {
    public String name;
    public String value;

    public SlideSizeTipBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    protected SlideSizeTipBean(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlideSizeTipBean> CREATOR = new Creator<SlideSizeTipBean>() {
        @Override
        public SlideSizeTipBean createFromParcel(Parcel in) {
            return new SlideSizeTipBean(in);
        }

        @Override
        public SlideSizeTipBean[] newArray(int size) {
            return new SlideSizeTipBean[size];
        }
    };
}
