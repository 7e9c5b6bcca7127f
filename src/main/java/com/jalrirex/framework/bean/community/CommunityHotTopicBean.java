/*
 * Holds one community hot topic: its id, label, descriptions, activity time strings and a nested
 * picture object, all private and read through getters. Both the topic and its PicBean implement
 * Parcelable so they can pass through an Android Parcel. Each writeToParcel and its matching
 * Parcel constructor follow the same field order, which differs from the declaration order, so the
 * two must be edited together.
 */
package com.jalrirex.framework.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityHotTopicBean implements Parcelable {
    private String id;//话题id
    private String label;
    private String hot_content;// 话题描述
    private String activity_content;// 活动描述
    private String activity_start_time;// 活动开始时间
    private String activity_end_time;// 活动结束时间
    private CommunityHotTopicBean.PicBean pic;// 对象，话题图片对象

    public String getActivityContent() {
        return activity_content;
    }

    public String getActivityEndTime() {
        return activity_end_time;
    }

    public String getActivityStartTime() {
        return activity_start_time;
    }

    public String getHotContent() {
        return hot_content;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public PicBean getPic() {
        return pic;
    }

    /**
     * Picture addresses and sizes, with the sizes kept as strings. Only getBigPic exposes a value;
     * no getter exists for the other fields.
     */
    public static class PicBean implements Parcelable {
        private String origin_pic;// 原始图片
        private String small_pic;// 小图
        private String small_pic_width;// 小图宽度
        private String small_pic_height;// 小图高度
        private String big_pic;// 大图
        private String big_pic_width;// 大图宽度
        private String big_pic_height;// 大图高度

        public String getBigPic() {
            return big_pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.origin_pic);
            dest.writeString(this.big_pic);
            dest.writeString(this.small_pic);
            dest.writeString(this.big_pic_width);
            dest.writeString(this.big_pic_height);
            dest.writeString(this.small_pic_width);
            dest.writeString(this.small_pic_height);
        }

        public PicBean() {

        }

        public PicBean(Parcel in) {
            this.origin_pic = in.readString();
            this.big_pic = in.readString();
            this.small_pic = in.readString();
            this.big_pic_width = in.readString();
            this.big_pic_height = in.readString();
            this.small_pic_width = in.readString();
            this.small_pic_height = in.readString();
        }

        public static final Parcelable.Creator<PicBean> CREATOR = new Parcelable.Creator<PicBean>() {
            @Override
            public PicBean createFromParcel(Parcel source) {
                return new PicBean(source);
            }

            @Override
            public PicBean[] newArray(int size) {
                return new PicBean[size];
            }
        };
    }

    /**
     * The Parcel framework calls this creator to rebuild topics and arrays of them; it delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<CommunityHotTopicBean> CREATOR = new Parcelable.Creator<CommunityHotTopicBean>() {
        @Override
        public CommunityHotTopicBean createFromParcel(Parcel source) {
            return new CommunityHotTopicBean(source);
        }

        @Override
        public CommunityHotTopicBean[] newArray(int size) {
            return new CommunityHotTopicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.label);
        dest.writeString(this.hot_content);
        dest.writeParcelable(this.pic, flags);
        dest.writeString(this.activity_content);
        dest.writeString(this.activity_start_time);
        dest.writeString(this.activity_end_time);
    }

    public CommunityHotTopicBean() {
    }

    public CommunityHotTopicBean(Parcel in) {
        this.id = in.readString();
        this.label = in.readString();
        this.hot_content = in.readString();
        // Reads the picture with PicBean's class loader at the same fourth position it was written
        // in. A picture written as null comes back as null.
        this.pic = in.readParcelable(PicBean.class.getClassLoader());
        this.activity_content = in.readString();
        this.activity_start_time = in.readString();
        this.activity_end_time = in.readString();
    }

}
