/*
 * One community category with id, name, description, url, level, status, parent id and display
 * fields, plus a sonList of CommunityCategoryBean. Only id, cat_name and sonList have getters; no
 * code in the class assigns any field.
 */
package com.jalrirex.bean.response.community;

import com.jalrirex.bean.community.CommunityCategoryBean;

import java.util.List;

public class CommunityCategoryResponse {

    private String id;
    private String cat_name;
    private String description ;
    private String url;
    private String level;
    private String type;
    private String site_cate_id;
    private String status;
    private String parent_id;
    private String add_time;
    private String platform;
    private String sort;
    private String theme;
    private String pic_url;
    private String title;
    private String selectable;
    private List<CommunityCategoryBean> sonList;

    /**
     * Exposes the snake_case field cat_name under a camel-case getter name.
     */
    public String getCatName() {
        return cat_name;
    }

    public String getId() {
        return id;
    }

    public List<CommunityCategoryBean> getSonList() {
        return sonList;
    }
}
