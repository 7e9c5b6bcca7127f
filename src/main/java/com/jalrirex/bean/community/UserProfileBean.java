/*
 * Holds a user's profile: ids, nickname, avatar, badge text and icon, like count as a String and
 * follower counts as ints. Only the blocked state can change after creation, through setBlocked,
 * and isBlocked reads it back.
 */
package com.jalrirex.bean.community;

public class UserProfileBean {

    private String userId;
    private String affiliate_id;
    private String nick_name;
    private String avatar;
    private String identify_content;
    private String identify_icon;
    private String likeCount;
    private int followersCount;
    private int followingCount;
    /**
     * Read only as blocked == 1 through isBlocked; setBlocked stores any int as given.
     */
    private int blocked;
    private int isFollow;
    private int identify_type;
    private int state;

    public String getAffiliateId() {
        return affiliate_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getIdentifyContent() {
        return identify_content;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getIdentifyType() {
        return identify_type;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getNickName() {
        return nick_name;
    }

    public boolean isBlocked() {
        // setBlocked(1) makes this true; setBlocked(0) or setBlocked(2) make it false.
        return blocked == 1;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }
}
