package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品多属性（颜色、尺码等）
 */
public class MultiAttrBean implements Parcelable {
    public String attr_name;
    public String attr_value;

    public MultiAttrBean() {
    }

    public String getAttrName() {
        return attr_name;
    }

    public void setAttrName(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttrValue() {
        return attr_value;
    }

    public void setAttrValue(String attr_value) {
        this.attr_value = attr_value;
    }

    protected MultiAttrBean(Parcel in) {
        attr_name = in.readString();
        attr_value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attr_name);
        dest.writeString(attr_value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return attr_value;
    }

    public static final Creator<MultiAttrBean> CREATOR = new Creator<MultiAttrBean>() {
        @Override
        public MultiAttrBean createFromParcel(Parcel in) {
            return new MultiAttrBean(in);
        }

        @Override
        public MultiAttrBean[] newArray(int size) {
            return new MultiAttrBean[size];
        }
    };
}
