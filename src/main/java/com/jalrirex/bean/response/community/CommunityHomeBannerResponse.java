/*
 * Extends BaseResponse with public lists: main banners, branch banners, community banners and
 * AdapterBean entries.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.BannerBean;
import com.jalrirex.bean.product.BranchBean;

import com.jalrirex.bean.BaseResponse;

import java.util.List;

public class CommunityHomeBannerResponse extends BaseResponse {
    public List<BannerBean> bannerlist;
    public List<BranchBean> branchBannerList;
    public List<BannerBean> communityBannerList;
    public List<AdapterBean> adapterBeans;
}
