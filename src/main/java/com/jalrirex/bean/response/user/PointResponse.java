/*
 * Holds one page of a points history: the PointBean rows, paging counters, the avaid_point text
 * and two tip strings. Getters cover avaid_point, the rows, both tips and total_page.
 */
package com.jalrirex.bean.response.user;

import com.jalrirex.bean.point.PointBean;

import java.util.List;

public class PointResponse {

    private String avaid_point;
    private String total;
    private String expire_tips;
    private String rewards_tips;
    private int total_page;
    private int page_size;
    private int page;
    private List<PointBean> data;

    public String getAvaidPoint() {
        return avaid_point;
    }

    public List<PointBean> getData() {
        return data;
    }

    public String getExpireTips() {
        return expire_tips;
    }

    public String getRewardsTips() {
        return rewards_tips;
    }

    public int getTotalPage() {
        return total_page;
    }
}
