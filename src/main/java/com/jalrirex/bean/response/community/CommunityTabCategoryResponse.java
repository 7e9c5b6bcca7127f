/*
 * Tab category page extending BaseResponse: a CommunityShowsBean list, an AdapterBean list and a
 * total.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.CommunityShowsBean;
import com.jalrirex.bean.product.AdapterBean;

import com.jalrirex.bean.BaseResponse;

import java.util.List;

public class CommunityTabCategoryResponse extends BaseResponse {
    /**
     * Kept as a String, not a number, and returned as such by getTotal.
     */
    private String total;
    private List<CommunityShowsBean> list;
    private List<AdapterBean> adapterBeans;

    public List<AdapterBean> getAdapterBeans() {
        return adapterBeans;
    }

    public List<CommunityShowsBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The only setter here, so adapterBeans is the one list callers can replace after
     * construction.
     */
    public void setAdapterBeans(List<AdapterBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
    }
}
