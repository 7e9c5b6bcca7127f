/*
 * Describes one liked article entry in a community list: the publisher profile, follow and like
 * state, counts kept as strings, topic names and picture entries. It serves a list adapter as a
 * single-layout item, since getItemType always returns 0, and travels between screens as a
 * Parcelable. The Parcel order is not the field declaration order; the Parcel constructor and
 * writeToParcel share their own sequence, with avatar first and reviewPic last. setIsLiked and
 * setLikeCount let the like state and count be updated on an existing instance.
 */
package com.jalrirex.bean.community;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 点赞
 */
public class FavesBean implements MultiItemEntity, Parcelable {
    public static final Creator<FavesBean> CREATOR = new Creator<FavesBean>() {
        @Override
        public FavesBean createFromParcel(Parcel source) {
            return new FavesBean(source);
        }

        @Override
        public FavesBean[] newArray(int size) {
            return new FavesBean[size];
        }
    };
    /**
     * 点赞文章发布者的id
     */
    private String userId;
    /**
     * 点赞文章的ID
     */
    private String reviewId;
    /**
     * 点赞文章的排序
     */
    private String sort;
    private String title;
    /**
     * 发布时间
     */
    private String addTime;
    /**
     * 0 未关注 1已关注
     */
    private int isFollow;
    /**
     * 话题
     */
    private List<String> topicList;
    /**
     * 图片信息
     */
    private List<ReviewPicBean> reviewPic;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 寄语
     */
    private String content;
    /**
     * 文章的类型
     */
    private String reviewType;
    /**
     * 身份标示
     */
    private int identify_type;
    /**
     * 身份标识url地址
     */
    private String identify_icon;
    /**
     * 点赞数
     */
    private String likeCount;
    /**
     * 0 未点赞 1已点赞
     */
    private int isLiked;
    /**
     * 评论数
     */
    private String replyCount;

    public FavesBean() {

    }

    /**
     * Follows writeToParcel's sequence, not the field order. topicList comes back as a new
     * ArrayList of strings, and reviewPic is rebuilt through ReviewPicBean.CREATOR, so both lists
     * are fresh objects. A list written as null reads back as null.
     */
    public FavesBean(Parcel in) {
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.addTime = in.readString();
        this.isFollow = in.readInt();
        this.content = in.readString();
        this.likeCount = in.readString();
        this.isLiked = in.readInt();
        this.replyCount = in.readString();
        this.userId = in.readString();
        this.reviewId = in.readString();
        this.sort = in.readString();
        this.topicList = in.createStringArrayList();
        this.reviewType = in.readString();
        this.title = in.readString();
        this.identify_type = in.readInt();
        this.identify_icon = in.readString();
        this.reviewPic = in.createTypedArrayList(ReviewPicBean.CREATOR);
    }

    /**
     * A null or empty publisher id comes back as "", so callers need no null check.
     */
    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * likeCount is a string, so any increment must be parsed and formatted by the caller before it
     * is stored here.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public String getLikeCount() {
        return likeCount;
    }

    /**
     * Every instance reports item type 0, so an adapter using this bean shows a single row layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Same null-to-empty rule as getUserId.
     */
    public String getReviewId() {
        return TextUtils.isEmpty(reviewId) ? "" : reviewId;
    }

    public List<ReviewPicBean> getReviewPic() {
        return reviewPic;
    }

    public List<String> getTopicList() {
        return topicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "FavesBean{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", addTime='" + addTime + '\'' +
                ", isFollow=" + isFollow +
                ", content='" + content + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", isLiked=" + isLiked +
                ", replyCount='" + replyCount + '\'' +
                ", userId='" + userId + '\'' +
                ", reviewId='" + reviewId + '\'' +
                ", sort='" + sort + '\'' +
                ", topicList=" + topicList +
                ", reviewType='" + reviewType + '\'' +
                ", title='" + title + '\'' +
                ", reviewPic=" + reviewPic +
                '}';
    }

    /**
     * Defines the Parcel layout that the Parcel constructor reads back. The ints sit between
     * strings at fixed positions and the two lists are written last, so any change must be made at
     * the same place on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.addTime);
        dest.writeInt(this.isFollow);
        dest.writeString(this.content);
        dest.writeString(this.likeCount);
        dest.writeInt(this.isLiked);
        dest.writeString(this.replyCount);
        dest.writeString(this.userId);
        dest.writeString(this.reviewId);
        dest.writeString(this.sort);
        dest.writeStringList(this.topicList);
        dest.writeString(this.reviewType);
        dest.writeString(this.title);
        dest.writeInt(identify_type);
        dest.writeString(identify_icon);
        dest.writeTypedList(reviewPic);
    }
}
