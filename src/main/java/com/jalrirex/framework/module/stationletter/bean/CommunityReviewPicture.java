package com.jalrirex.framework.module.stationletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.util.ObjectConverter;

public class CommunityReviewPicture implements Parcelable {
    public String id;
    public String review_id;
    public String origin_pic;
    public String big_pic;
    public String small_pic;
    public String pic_title;
    public String is_first_pic;
    public String big_pic_width;
    public String big_pic_height;
    public String small_pic_width;
    public String small_pic_height;

    public CommunityReviewPicture() {

    }

    public float getAspectRatio() {
        float width = ObjectConverter.toFloat(big_pic_width);
        float height = ObjectConverter.toFloat(big_pic_height);
        if (width == 0 || height == 0) {
            // 兜底1:1
            width = 1;
            height = 1;
        }
        return height / width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CommunityReviewPicture{" +
                "id='" + id + '\'' +
                ", review_id='" + review_id + '\'' +
                ", origin_pic='" + origin_pic + '\'' +
                ", big_pic='" + big_pic + '\'' +
                ", small_pic='" + small_pic + '\'' +
                ", pic_title='" + pic_title + '\'' +
                ", is_first_pic='" + is_first_pic + '\'' +
                ", big_pic_width='" + big_pic_width + '\'' +
                ", big_pic_height='" + big_pic_height + '\'' +
                ", small_pic_width='" + small_pic_width + '\'' +
                ", small_pic_height='" + small_pic_height + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.review_id);
        dest.writeString(this.origin_pic);
        dest.writeString(this.big_pic);
        dest.writeString(this.small_pic);
        dest.writeString(this.pic_title);
        dest.writeString(this.is_first_pic);
        dest.writeString(this.big_pic_width);
        dest.writeString(this.big_pic_height);
        dest.writeString(this.small_pic_width);
        dest.writeString(this.small_pic_height);
    }

    public CommunityReviewPicture(Parcel in) {
        this.id = in.readString();
        this.review_id = in.readString();
        this.origin_pic = in.readString();
        this.big_pic = in.readString();
        this.small_pic = in.readString();
        this.pic_title = in.readString();
        this.is_first_pic = in.readString();
        this.big_pic_width = in.readString();
        this.big_pic_height = in.readString();
        this.small_pic_width = in.readString();
        this.small_pic_height = in.readString();
    }

    public static final Parcelable.Creator<CommunityReviewPicture> CREATOR = new Parcelable.Creator<CommunityReviewPicture>() {
        @Override
        public CommunityReviewPicture createFromParcel(Parcel source) {
            return new CommunityReviewPicture(source);
        }

        @Override
        public CommunityReviewPicture[] newArray(int size) {
            return new CommunityReviewPicture[size];
        }
    };
}
