package com.jalrirex.framework.event;

/**
 * 关注状态变化：userId 为被关注（或取消关注）的用户，followed 为是否已关注；
 * 社区消息、好友搜索等页面收到后更新列表中该用户的关注状态
 */
public class FollowEvent {
    private String userId;
    private boolean followed;

    public FollowEvent() {
    }

    public FollowEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
