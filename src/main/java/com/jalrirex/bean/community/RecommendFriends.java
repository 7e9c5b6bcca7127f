/*
 * Describes a recommended user for a community list: the profile, post and like totals kept as
 * strings, follow state, and a list of picture entries from the nested PostPiclistBean. itemType
 * chooses the adapter row layout. The int constructor builds an item with only that type set,
 * while the no-argument constructor leaves it at 0. itemType is written to and read from the
 * Parcel, so a restored item keeps its layout. The outer and nested classes each read fields in
 * the order they write them.
 */
package com.jalrirex.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 推荐好友
 */
public class RecommendFriends implements MultiItemEntity, Parcelable {

    public static final Creator<RecommendFriends> CREATOR = new Creator<RecommendFriends>() {
        @Override
        public RecommendFriends createFromParcel(Parcel source) {
            return new RecommendFriends(source);
        }

        @Override
        public RecommendFriends[] newArray(int size) {
            return new RecommendFriends[size];
        }
    };
    private String user_id;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 贴子数量
     */
    private String review_total;
    private String likes_total;
    /**
     * 1 已关注 0 未关注
     */
    private int isFollow;
    /**
     * 用户推荐的图片
     */
    private List<PostPiclistBean> postlist;
    /**
     * Starts at 0 unless the int constructor sets another value.
     */
    private int itemType = 0;
    /**
     * 身份标识
     */
    private int identify_type;
    /**
     * 身份标识url地址
     */
    private String identify_icon;

    public RecommendFriends() {

    }

    /**
     * Builds an entry whose only set value is the item type; every other field stays null or 0, so
     * the text and list getters return null.
     */
    public RecommendFriends(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Mirrors writeToParcel. postlist is rebuilt through PostPiclistBean.CREATOR between the
     * isFollow int and the itemType int, so the list must stay at that position on both sides.
     */
    public RecommendFriends(Parcel in) {
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.review_total = in.readString();
        this.likes_total = in.readString();
        this.isFollow = in.readInt();
        this.postlist = in.createTypedArrayList(PostPiclistBean.CREATOR);
        this.itemType = in.readInt();
        this.identify_type = in.readInt();
        this.identify_icon = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getLikesTotal() {
        return likes_total;
    }

    public String getNickname() {
        return nickname;
    }

    public List<PostPiclistBean> getPostlist() {
        return postlist;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getReviewTotal() {
        return review_total;
    }

    public String getUserId() {
        return user_id;
    }

    /**
     * Updates follow state in place on an existing instance.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.review_total);
        dest.writeString(this.likes_total);
        dest.writeInt(this.isFollow);
        dest.writeTypedList(this.postlist);
        dest.writeInt(this.itemType);
        dest.writeInt(this.identify_type);
        dest.writeString(this.identify_icon);
    }

    /**
     * 用户推荐得图片
     */
    public static class PostPiclistBean implements Parcelable {
        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each picture
         * entry.
         */
        public static final Creator<PostPiclistBean> CREATOR = new Creator<PostPiclistBean>() {
            @Override
            public PostPiclistBean createFromParcel(Parcel source) {
                return new PostPiclistBean(source);
            }

            @Override
            public PostPiclistBean[] newArray(int size) {
                return new PostPiclistBean[size];
            }
        };
        private String id;
        /**
         * 图片地址
         */
        private String pic;

        public PostPiclistBean() {

        }

        /**
         * Reads id and then pic, the order writeToParcel writes them; only pic has a getter.
         */
        public PostPiclistBean(Parcel in) {
            this.id = in.readString();
            this.pic = in.readString();
        }

        public String getPic() {
            return pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.pic);
        }
    }
}
