/*
 * A FAQ question group: id, integer is_enable flag, sort order, title and its list of ItemsBean.
 * toString prints the list, and each item is printed through ItemsBean.toString.
 */
package com.im.sdk.bean.website;

import java.util.List;

public class QuestionsBean {
    public String _id;
    public int is_enable;
    public int sort;
    public String title;
    public List<ItemsBean> items;

    @Override
    public String toString() {
        return "QuestionsBean{" +
                "_id='" + _id + '\'' +
                ", is_enable=" + is_enable +
                ", sort=" + sort +
                ", title='" + title + '\'' +
                ", items=" + items +
                '}';
    }
}
