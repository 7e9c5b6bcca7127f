/*
 * Holds one community category record as plain string fields and exposes only its id and name
 * through getters. Every other field is visible only through toString.
 */
package com.jalrirex.bean.community;

public class CommunityCategoryBean {

    /**
     * The class assigns none of its fields, so values can arrive only through reflection, such as
     * JSON mapping by these snake_case names.
     */
    private String id;
    private String cat_name;
    private String type;
    private String parent_id;
    private String level;
    private String pic_url;
    private String sort;
    private String theme;
    private String url;
    private String title;
    private String description;
    private String status;
    private String selectable;
    private String add_time;
    private String site_cate_id;
    private String platform;

    public String getCatName() {
        return cat_name;
    }

    public String getId(){
        return id;
    }

    @Override
    public String toString() {
        // String concatenation turns each null field into the text null inside quotes, so an unset
        // id prints as id='null' rather than being left out. All sixteen fields appear in
        // declaration order.
        return "CommunityCategoryBean{" +
                "id='" + id + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", type='" + type + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", level='" + level + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", sort='" + sort + '\'' +
                ", theme='" + theme + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", selectable='" + selectable + '\'' +
                ", add_time='" + add_time + '\'' +
                ", site_cate_id='" + site_cate_id + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }
}
