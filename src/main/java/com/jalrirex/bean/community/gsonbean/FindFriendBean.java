/*
 * Holds one user entry for a find-friends list; everything is read through getters, and only the
 * follow flag can be changed after the object is built.
 */
package com.jalrirex.bean.community.gsonbean;

public class FindFriendBean {

    private String avatar;
    private String identify_icon;
    private String nick_name;
    private String user_id;
    private int isFollow;
    private String review_total;
    private String likes_total;
    private int identify_type;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public String getLikesTotal() {
        return likes_total;
    }

    public String getNickName() {
        return nick_name;
    }

    public String getReviewTotal() {
        return review_total;
    }

    public String getUserId() {
        return user_id;
    }

    /**
     * Only the stored value 1 reads as followed; 0 or any other number gives false, so
     * setIsFollow(1) is the one way to make this true.
     */
    public boolean getIsFollow() {
        return isFollow == 1;
    }
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
