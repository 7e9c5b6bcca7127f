/*
 * Paged goods list extending BaseCommunityResponse, with a total, MoreGoodsInfoBean entries and a
 * separate public AdapterBean list.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.MoreGoodsInfoBean;
import com.jalrirex.bean.product.AdapterBean;

import java.util.List;

public class CommunityGoodsListResponse extends BaseCommunityResponse {

    public int total;
    public List<MoreGoodsInfoBean> list;
    /**
     * Public and not filled by this class, so callers can assign it directly.
     */
    public List<AdapterBean> adapterBeans;
}
