package com.jalrirex.bean.product;

import java.io.Serializable;

/**
 * 评论排序选项：sort_type 为请求参数 sort 的值（默认 "5"）
 */
public class ReviewSortBean implements Serializable {
    private String name;
    private String sort_type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortType() {
        return sort_type;
    }

    public void setSortType(String sort_type) {
        this.sort_type = sort_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
