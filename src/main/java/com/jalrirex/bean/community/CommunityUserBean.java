/*
 * Holds one user entry for a single-type list: id, avatar, nickname, badge icon and follow flag,
 * all read-only here.
 */
package com.jalrirex.bean.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommunityUserBean  implements MultiItemEntity {

    private String userId;
    private String avatar;
    private String nickname;
    private int identify_type;
    private String identify_icon;
    /**
     * An int flag returned as stored; no value is mapped to a boolean here.
     */
    private int isFollow;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentifyIcon() {
        return identify_icon;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Always 0, so all users share one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
