package com.jalrirex.bean;

import java.io.Serializable;

/**
 * 带发布者信息的社区数据基类
 */
public class BaseUserItem implements Serializable {
    private String nickname;
    private String avatar;
    private int is_follow;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsFollow() {
        return is_follow;
    }

    public void setIsFollow(int is_follow) {
        this.is_follow = is_follow;
    }
}
