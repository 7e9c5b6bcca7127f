/*
 * Paged follow-user list; paging comes from the base class.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.FollowUserBean;

import java.util.List;

public class FollowUserListResponse extends BaseCommunityResponse {
    public List<FollowUserBean> list;
}
