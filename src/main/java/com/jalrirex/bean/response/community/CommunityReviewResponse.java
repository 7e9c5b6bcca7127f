/*
 * One review together with its reply target: review, user and reply ids, avatars, nicknames and
 * content, plus an int second-floor flag and an identify icon and type. All fields are private
 * with getters only, so instances are read-only to callers.
 */
package com.jalrirex.bean.response.community;

public class CommunityReviewResponse {

    private String reviewId;
    private String userId;
    private String avatar;
    private String nickname;
    private String content;
    private String replyId;
    private String replyNickName;
    private String replyUserId;
    private String replyAvatar;
    /**
     * Kept as an int, not a boolean, and returned unchanged by getIsSecondFloorReply.
     */
    private int isSecondFloorReply;
    private String identify_icon;
    private int identify_type;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * Maps the snake_case identify_icon to a camel-case getter; getIdentifyType does the same for
     * identify_type.
     */
    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getIdentifyType() {
        return identify_type;
    }

    public int getIsSecondFloorReply() {
        return isSecondFloorReply;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReplyAvatar() {
        return replyAvatar;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getUserId() {
        return userId;
    }
}
