/*
 * Wish-list page extending BaseResponse, exposing the total and the post list.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.CommunityWishListPostBean;

import com.jalrirex.bean.BaseResponse;

import java.util.List;

public class CommunityWishListResponse extends BaseResponse {
    /**
     * flag has no getter and cannot be read through this class.
     */
    private int flag;
    private int total;
    private List<CommunityWishListPostBean> list;

    public List<CommunityWishListPostBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
