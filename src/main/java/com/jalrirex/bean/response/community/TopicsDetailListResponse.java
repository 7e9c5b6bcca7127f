/*
 * Paged topic detail list in a public field.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.TopicsDetailListBean;

import java.util.List;

public class TopicsDetailListResponse extends BaseCommunityResponse {
    public List<TopicsDetailListBean> list;
}
