package com.jalrirex.framework.module.stationletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityUnreadMessageCount implements Parcelable {
    public int like; // 点赞数
    public int follow; // 关注数
    public int comment; // 评论数

    public CommunityUnreadMessageCount() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.like);
        dest.writeInt(this.follow);
        dest.writeInt(this.comment);
    }

    public CommunityUnreadMessageCount(Parcel in) {
        this.like = in.readInt();
        this.follow = in.readInt();
        this.comment = in.readInt();
    }

    public static final Parcelable.Creator<CommunityUnreadMessageCount> CREATOR = new Parcelable.Creator<CommunityUnreadMessageCount>() {
        @Override
        public CommunityUnreadMessageCount createFromParcel(Parcel source) {
            return new CommunityUnreadMessageCount(source);
        }

        @Override
        public CommunityUnreadMessageCount[] newArray(int size) {
            return new CommunityUnreadMessageCount[size];
        }
    };
}
