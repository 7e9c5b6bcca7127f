package com.jalrirex.framework.module.geshop.entities;

/**
 * GeShop 商品组件的分页信息(pagination)：页码、每页数量、总数；parent 为所属组件(不参与解析)
 */
public class PageBean {
    public int page_no;
    public int page_size;
    public int total_count;

    public transient GeShopComponent parent;

    public String getComponentId() {
        return parent == null ? null : parent.component_id;
    }

    public boolean hasNextPage() {
        return page_size > 0 && page_no * page_size < total_count;
    }
}
