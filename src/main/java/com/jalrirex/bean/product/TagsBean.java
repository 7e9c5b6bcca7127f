package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 商品标签
 */
public class TagsBean implements Parcelable, Serializable {
    public String tag_id;
    public String tag_text;
    public String tag_icon;
    public String tag_style;

    public TagsBean() {
    }

    public String getTagId() {
        return tag_id;
    }

    public void setTagId(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTagText() {
        return tag_text;
    }

    public void setTagText(String tag_text) {
        this.tag_text = tag_text;
    }

    public String getTagIcon() {
        return tag_icon;
    }

    public void setTagIcon(String tag_icon) {
        this.tag_icon = tag_icon;
    }

    public String getTagStyle() {
        return tag_style;
    }

    public void setTagStyle(String tag_style) {
        this.tag_style = tag_style;
    }

    protected TagsBean(Parcel in) {
        tag_id = in.readString();
        tag_text = in.readString();
        tag_icon = in.readString();
        tag_style = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_id);
        dest.writeString(tag_text);
        dest.writeString(tag_icon);
        dest.writeString(tag_style);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
        @Override
        public TagsBean createFromParcel(Parcel in) {
            return new TagsBean(in);
        }

        @Override
        public TagsBean[] newArray(int size) {
            return new TagsBean[size];
        }
    };
}
