package com.jalrirex.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论/帖子图片
 */
public class ReviewPicBean implements Parcelable {
    public String pic_url;
    public String origin_pic;
    public String image_url;
    public int width;
    public int height;

    public ReviewPicBean() {
    }

    public String getPicUrl() {
        return pic_url;
    }

    public void setPicUrl(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getOriginPic() {
        return origin_pic;
    }

    public void setOriginPic(String origin_pic) {
        this.origin_pic = origin_pic;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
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

    protected ReviewPicBean(Parcel in) {
        pic_url = in.readString();
        origin_pic = in.readString();
        image_url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic_url);
        dest.writeString(origin_pic);
        dest.writeString(image_url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 图片地址：缺省时用原图
    public String getUrl() {
        return pic_url != null && !pic_url.isEmpty() ? pic_url : origin_pic;
    }

    public static final Creator<ReviewPicBean> CREATOR = new Creator<ReviewPicBean>() {
        @Override
        public ReviewPicBean createFromParcel(Parcel in) {
            return new ReviewPicBean(in);
        }

        @Override
        public ReviewPicBean[] newArray(int size) {
            return new ReviewPicBean[size];
        }
    };
}
