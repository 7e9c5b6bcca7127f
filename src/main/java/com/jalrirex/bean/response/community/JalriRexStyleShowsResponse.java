/*
 * Paged StyleShowsBean list over BaseCommunityResponse.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.StyleShowsBean;

import java.util.List;

public class JalriRexStyleShowsResponse extends BaseCommunityResponse {

    public List<StyleShowsBean> list;
}
