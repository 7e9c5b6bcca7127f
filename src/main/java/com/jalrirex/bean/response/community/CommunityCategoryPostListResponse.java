/*
 * Read-only total count and list of CommunityCategoryPostBean; getters only, with no setters.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.CommunityCategoryPostBean;

import java.util.List;

public class CommunityCategoryPostListResponse {

    private int total;
    private List<CommunityCategoryPostBean> list;

    public int getTotal() {
        return total;
    }

    public List<CommunityCategoryPostBean> getList() {
        return list;
    }
}
