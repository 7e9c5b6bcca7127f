/*
 * Paged PostOrderBean data with total, page and page size. Only the data list and the total page
 * count have getters.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.PostOrderBean;

import java.util.List;

public class PostOrdersResponse {

    private int total;
    private int total_page;
    private int page;
    private int page_size;
    private List<PostOrderBean> data;

    public List<PostOrderBean> getData() {
        return data;
    }

    /**
     * Exposes the snake_case total_page field.
     */
    public int getTotalPage() {
        return total_page;
    }
}
