/*
 * Carries a user profile summary through read-only getters. It holds the nickname, avatar, follow
 * state, follower and following counts, like count and identity badge data.
 */
package com.jalrirex.bean.community;

public class JalriRexStyleBean {

    private String nick_name;
    private String avatar;
    private int state;
    private String userId;
    private int isFollow;
    private String affiliate_id;
    private int followingCount;
    private int followersCount;
    /**
     * Unlike the two int counts above, the like count is a String. It is shown as given and must
     * be parsed before any arithmetic.
     */
    private String likeCount;
    private int identify_type;
    private String identify_icon;
    private String identify_content;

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
}
