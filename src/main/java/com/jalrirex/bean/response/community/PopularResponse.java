/*
 * Popular-feed page combining banners, topics, videos and PopularBean entries with paging. The
 * lists are private with getters, while adapterBeans is public and can be assigned directly.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.PopularBean;
import com.jalrirex.bean.community.TopicBean;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.BannerBean;

import java.util.List;

public class PopularResponse {
    private List<BannerBean> bannerBeanList;
    private List<TopicBean> topicBeanList;
    private List<VideoBean> videoBeanList;
    private List<PopularBean> list;
    /**
     * curPage has no getter; only pageCount is exposed.
     */
    private int curPage;
    private int pageCount;
    public List<AdapterBean> adapterBeans;

    public List<BannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public List<PopularBean> getList() {
        return list;
    }

    /**
     * Final, so subclasses cannot change how the page count is reported.
     */
    public final int getPageCount() {
        return pageCount;
    }

    public List<TopicBean> getTopicBeanList() {
        return topicBeanList;
    }

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }
}
