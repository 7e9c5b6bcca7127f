/*
 * Community home shows page extending BaseResponse: a main list and a top list of
 * CommunityShowsBean plus paging.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.CommunityShowsBean;

import com.jalrirex.bean.BaseResponse;

import java.util.List;

public class CommunityHomeShowsResponse extends BaseResponse {
    /**
     * orderField, orderValue and curPage have no getter, so callers cannot read them through this
     * class.
     */
    private String orderField;
    private String orderValue;
    private int pageCount;
    private int curPage;
    private List<CommunityShowsBean> list;
    private List<CommunityShowsBean> topList;

    public List<CommunityShowsBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<CommunityShowsBean> getTopList() {
        return topList;
    }
}
