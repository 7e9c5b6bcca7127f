/*
 * Holds one page of CartGoodsBean items with total, total_page, page and page_size counters, plus
 * is_show_popup and contact_us.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.framework.remote.config.base.NetBaseBean;

import java.util.List;

public class WishListResponse extends NetBaseBean {
    public int total;
    public int total_page;
    public int is_show_popup;
    public int page;
    public int page_size;
    public List<CartGoodsBean> data;
    public String contact_us;
}
