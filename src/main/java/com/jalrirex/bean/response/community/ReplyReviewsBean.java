/*
 * Represents one reply in a review thread, linking the replier (userId, nickname, avatar) to the
 * user being answered (replyUserId, replyNickName, replyAvatar) and to the review and reply ids.
 * Setters let callers build replies in code as well as rebuild them from a Parcel. MultiItemEntity
 * lets the bean sit in a multi-type adapter list with item type 0. Parcelling writes userId,
 * nickname and content first, which differs from declaration order; the Parcel constructor mirrors
 * the write order, not the field order.
 */
package com.jalrirex.bean.response.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReplyReviewsBean implements Parcelable, MultiItemEntity {
    public static final Creator<ReplyReviewsBean> CREATOR = new Creator<ReplyReviewsBean>() {
        @Override
        public ReplyReviewsBean createFromParcel(Parcel source) {
            return new ReplyReviewsBean(source);
        }

        @Override
        public ReplyReviewsBean[] newArray(int size) {
            return new ReplyReviewsBean[size];
        }
    };
    private String content;
    private String userId;
    private String nickname;
    private String avatar;
    private String replyUserId;
    private String replyNickName;
    private String reviewId;
    private String replyId;
    private String replyAvatar;
    /**
     * Both ints are stored exactly as given through their setters; the class itself attaches no
     * meaning to their values.
     */
    private int isSecondFloorReply;
    private int identify_type;
    private String identify_icon;

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdentifyIcon(String identify_icon) {
        this.identify_icon = identify_icon;
    }

    public void setIdentifyType(int identify_type) {
        this.identify_type = identify_type;
    }

    public void setIsSecondFloorReply(int isSecondFloorReply) {
        this.isSecondFloorReply = isSecondFloorReply;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyAvatar(String replyAvatar) {
        this.replyAvatar = replyAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getIsSecondFloorReply() {
        return isSecondFloorReply;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReplyId() {
        return replyId;
    }

    /**
     * Fixed at 0 for every reply, so all replies share one adapter view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Twelve values go out: nine strings, the two ints, then identify_icon last. A field added
     * here must be added at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
        dest.writeString(this.avatar);
        dest.writeString(this.replyUserId);
        dest.writeString(this.replyNickName);
        dest.writeString(this.reviewId);
        dest.writeString(this.replyId);
        dest.writeString(this.replyAvatar);
        dest.writeInt(this.isSecondFloorReply);
        dest.writeInt(this.identify_type);
        dest.writeString(this.identify_icon);
    }

    public ReplyReviewsBean() {
    }

    /**
     * Reads content third, after userId and nickname, because that is where writeToParcel put it.
     * Following declaration order instead would put the user id into content.
     */
    public ReplyReviewsBean(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.content = in.readString();
        this.avatar = in.readString();
        this.replyUserId = in.readString();
        this.replyNickName = in.readString();
        this.reviewId = in.readString();
        this.replyId = in.readString();
        this.replyAvatar = in.readString();
        this.isSecondFloorReply = in.readInt();
        this.identify_type = in.readInt();
        this.identify_icon = in.readString();
    }
}
