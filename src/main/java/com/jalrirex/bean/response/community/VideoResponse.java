/*
 * Video page extending BaseResponse, with paging, banners and a video list. It overrides
 * checkResult.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.product.BannerBean;

import com.jalrirex.bean.BaseResponse;

import java.util.List;

public class VideoResponse extends BaseResponse {

    private int curPage;
    private int pageCount;
    private List<BannerBean> bannerlist;
    /**
     * Exposed as getVideoList, a camel-case name for the snake_case field.
     */
    private List<VideoBean> video_list;

    public List<BannerBean> getBannerlist() {
        return bannerlist;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<VideoBean> getVideoList() {
        return video_list;
    }

    @Override
    public boolean checkResult() {
        return false;
    }
}
