/*
 * Paged message list; paging comes from BaseCommunityResponse.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.CommunityMessagesBean;

import java.util.List;

public class CommunityMessagesResponse extends BaseCommunityResponse {
    public List<CommunityMessagesBean> list;
}
