package com.jalrirex.framework.module.stationletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页消息对象
 */
public class CommunityHomeMessages implements Parcelable , MultiItemEntity {
    public String review_id;
    public String add_time;
    public String title;
    public String content;
    public String user_id;
    public String avatar;  // 头像
    public String nickname;
    public int is_read; // 是否已浏览
    // review图列表
    public List<CommunityReviewPicture> review_pic_list;
    // 商品列表
    public List<CommunityGoodsBean> goods_list;

    public boolean isRead() {
        return is_read == 1;
    }

    public CommunityHomeMessages() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "CommunityHomeMessages{" +
                "review_id='" + review_id + '\'' +
                ", add_time='" + add_time + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", is_read=" + is_read +
                ", review_pic_list=" + review_pic_list +
                ", goods_list=" + goods_list +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.review_id);
        dest.writeString(this.add_time);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.user_id);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeInt(this.is_read);
        dest.writeTypedList(this.review_pic_list);
        dest.writeTypedList(this.goods_list);
    }

    public CommunityHomeMessages(Parcel in) {
        this.review_id = in.readString();
        this.add_time = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.user_id = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.is_read = in.readInt();
        this.review_pic_list = in.createTypedArrayList(CommunityReviewPicture.CREATOR);
        this.goods_list = in.createTypedArrayList(CommunityGoodsBean.CREATOR);
    }

    public static final Parcelable.Creator<CommunityHomeMessages> CREATOR = new Parcelable.Creator<CommunityHomeMessages>() {
        @Override
        public CommunityHomeMessages createFromParcel(Parcel source) {
            return new CommunityHomeMessages(source);
        }

        @Override
        public CommunityHomeMessages[] newArray(int size) {
            return new CommunityHomeMessages[size];
        }
    };
}
