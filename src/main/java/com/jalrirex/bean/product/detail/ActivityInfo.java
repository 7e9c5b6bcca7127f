package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情中的活动图片入口
 */
public class ActivityInfo implements Parcelable {
    private String title;
    private String image_url;
    private String link;
    private String deep_link;
    private int width;
    private int height;

    public ActivityInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDeepLink() {
        return deep_link;
    }

    public void setDeepLink(String deep_link) {
        this.deep_link = deep_link;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    protected ActivityInfo(Parcel in) {
        title = in.readString();
        image_url = in.readString();
        link = in.readString();
        deep_link = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(link);
        dest.writeString(deep_link);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel in) {
            return new ActivityInfo(in);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };
}
