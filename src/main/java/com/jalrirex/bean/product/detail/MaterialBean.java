/*
 * Describes one material group: a name plus a list of option entries. Each MaterialValueBean
 * option carries an attribute value, a goods id, display fields and a click flag held as a string.
 * Both classes parcel their string fields in a fixed order and rebuild them through their CREATOR
 * fields. The outer class writes its list with writeTypedList, so it relies on the inner CREATOR
 * to read it back.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaterialBean implements Parcelable {

    private String name; //材质
    private List<MaterialValueBean> value;

    public MaterialBean() {
    }

    /**
     * Reads name first and then the list, mirroring writeToParcel. The list comes back null if it
     * was null when written.
     */
    public MaterialBean(Parcel in) {
        this.name = in.readString();
        this.value = in.createTypedArrayList(MaterialValueBean.CREATOR);
    }

    public static final Creator<MaterialBean> CREATOR = new Creator<MaterialBean>() {
        @Override
        public MaterialBean createFromParcel(Parcel source) {
            return new MaterialBean(source);
        }

        @Override
        public MaterialBean[] newArray(int size) {
            return new MaterialBean[size];
        }
    };

    public String getName() {
        return this.name;
    }

    public List<MaterialValueBean> getValueList() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.value);
    }

    /**
     * An option is written field by field as strings. Any field that was null stays null after
     * unparceling.
     */
    public static class MaterialValueBean implements Parcelable {

        private String attr_value;
        private String goods_id; //商品材质id
        private String attr_name;
        private String color;
        private String size;
        private String url_title;
        /**
         * Returned as a raw string by getIsClick with no parsing, so callers decide which values
         * mean clickable.
         */
        private String is_click; //是否可点击

        public MaterialValueBean() {
        }

        public String getAttrValue() {
            return this.attr_value;
        }

        public String getGoodsId() {
            return this.goods_id;
        }

        public String getIsClick() {
            return this.is_click;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // goods_id is written before attr_value even though attr_value is declared first. The
            // Parcel constructor reads in this same order, so keep the two in step.
            dest.writeString(this.goods_id);
            dest.writeString(this.attr_value);
            dest.writeString(this.attr_name);
            dest.writeString(this.color);
            dest.writeString(this.size);
            dest.writeString(this.url_title);
            dest.writeString(this.is_click);
        }

        /**
         * Must read the same seven strings in the same sequence that writeToParcel writes them.
         */
        public MaterialValueBean(Parcel in) {
            this.goods_id = in.readString();
            this.attr_value = in.readString();
            this.attr_name = in.readString();
            this.color = in.readString();
            this.size = in.readString();
            this.url_title = in.readString();
            this.is_click = in.readString();
        }

        public static final Creator<MaterialValueBean> CREATOR = new Creator<MaterialValueBean>() {
            @Override
            public MaterialValueBean createFromParcel(Parcel source) {
                return new MaterialValueBean(source);
            }

            @Override
            public MaterialValueBean[] newArray(int size) {
                return new MaterialValueBean[size];
            }
        };
    }
}
