/*
 * Carries one community message row for a list adapter and for passing through Parcels: the sender
 * profile, the message text and time, read, delete and follow flags, the linked article and an
 * embedded ReplyReviewsBean. The adapter picks a layout from getItemType, which returns whatever
 * setItemType stored. The Parcel constructor and writeToParcel mirror each other field for field,
 * so both must change together. The id getters turn a null or empty id into "" so callers can
 * compare or concatenate without a null check.
 */
package com.jalrirex.bean.community;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrirex.bean.response.community.ReplyReviewsBean;

/**
 * 社区消息
 */
public class CommunityMessagesBean implements MultiItemEntity, Parcelable {

    /**
     * Lets Parcel and Bundle rebuild instances through the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CommunityMessagesBean> CREATOR = new Creator<CommunityMessagesBean>() {
        @Override
        public CommunityMessagesBean createFromParcel(Parcel source) {
            return new CommunityMessagesBean(source);
        }

        @Override
        public CommunityMessagesBean[] newArray(int size) {
            return new CommunityMessagesBean[size];
        }
    };
    /**
     * Chooses the list row layout. It is not written to the Parcel, so an instance rebuilt from a
     * Parcel reports 0 until setItemType is called.
     */
    private int itemType;
    /**
     * 被回复人的id
     */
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
     * 回复的时间
     */
    private String add_time;
    /**
     * 回复的内容
     */
    private String content;
    /**
     * 消息类型
     */
    private int message_type;
    /**
     * 关注
     */
    private int isFollow;
    /**
     * 文章ID
     */
    private String review_id;
    /**
     * 文章图片
     */
    private String pic_src;
    /**
     * 0 未删除 1已删除
     */
    private int is_delete;
    /**
     * 0 未读 1已读
     */
    private String is_read;
    private String topic_id;
    /**
     * 身份标识
     */
    private int identify_type;
    /**
     * 身份标识url地址
     */
    private String identify_icon;
    private String replyContent;
    private ReplyReviewsBean review_data;

    public CommunityMessagesBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Strings and ints interleave, so
     * adding, removing or reordering a field on one side alone misreads every later value.
     * review_data is read last with the ReplyReviewsBean class loader so the nested Parcelable
     * class can be found.
     */
    public CommunityMessagesBean(Parcel in) {
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.add_time = in.readString();
        this.content = in.readString();
        this.message_type = in.readInt();
        this.isFollow = in.readInt();
        this.review_id = in.readString();
        this.pic_src = in.readString();
        this.is_delete = in.readInt();
        this.is_read = in.readString();
        this.topic_id = in.readString();
        this.identify_type = in.readInt();
        this.identify_icon = in.readString();
        this.replyContent = in.readString();
        this.review_data = in.readParcelable(ReplyReviewsBean.class.getClassLoader());
    }

    /**
     * Returns "" instead of null for a missing or empty id; for example, null gives "" and "42"
     * gives "42".
     */
    public String getReviewId() {
        return TextUtils.isEmpty(review_id) ? "" : review_id;
    }

    public String getTopicId() {
        return topic_id;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsRead(String isRead) {
        is_read = isRead;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAddTime() {
        return add_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Same null-to-empty rule as getReviewId.
     */
    public String getUserId() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    public int getIsDelete() {
        return is_delete;
    }

    /**
     * Returns the string exactly as set or parceled; unlike the id getters, it can return null.
     */
    public String getIsRead() {
        return is_read;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getMessageType() {
        return message_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public ReplyReviewsBean getReviewObj() {
        return review_data;
    }

    public String getPicSrc() {
        return pic_src;
    }

    public String getReplyContent() {
        return replyContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CommunityMessagesBean{" +
                "user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", add_time='" + add_time + '\'' +
                ", content='" + content + '\'' +
                ", message_type=" + message_type +
                ", isFollow=" + isFollow +
                ", review_id='" + review_id + '\'' +
                ", pic_src='" + pic_src + '\'' +
                ", is_delete=" + is_delete +
                ", is_read='" + is_read + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", identify_type=" + identify_type +
                ", identify_icon='" + identify_icon + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", review_data=" + review_data +
                '}';
    }

    /**
     * This write order is the contract that the Parcel constructor reads back. flags are passed on
     * so the nested review_data can honour them, and itemType is not among the written values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.add_time);
        dest.writeString(this.content);
        dest.writeInt(this.message_type);
        dest.writeInt(this.isFollow);
        dest.writeString(this.review_id);
        dest.writeString(this.pic_src);
        dest.writeInt(this.is_delete);
        dest.writeString(this.is_read);
        dest.writeString(this.topic_id);
        dest.writeInt(this.identify_type);
        dest.writeString(this.identify_icon);
        dest.writeString(this.replyContent);
        dest.writeParcelable(this.review_data, flags);
    }
}
