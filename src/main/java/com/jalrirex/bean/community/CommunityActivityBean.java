/*
 * Carries one community activity record as a list item: many fields, of which only the list
 * picture, id, join count and title have getters, and nothing in the class assigns any field.
 * Implementing MultiItemEntity lets it sit in a multi-type adapter list.
 */
package com.jalrirex.bean.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommunityActivityBean  implements MultiItemEntity {

    private String id;
    private String site_version;
    private String label;
    private String label_status;
    private String android_listpic;
    private String android_listpic_width;
    private String android_listpic_height;
    private String ios_listpic;
    private String pc_listpic;
    private String add_time;
    private String update_time;
    private String username;
    private String number;
    private String virtual_number;
    private String read_number;
    private String orderby;
    private String is_topic;
    private String status;
    /**
     * join_number is an int while the other counts here (number, virtual_number, read_number) are
     * strings, so it reads as 0 when never set.
     */
    private int join_number;
    private String android_indexpic;
    private String ios_indexpic;
    private String pc_indexpic;
    private String android_detailpic;
    private String ios_detailpic;
    private String pc_detailpic;
    private String android_orderpic;
    private String title;
    private String content;

    public String getAndroidListpic() {
        return android_listpic;
    }

    public String getId() {
        return id;
    }

    public int getJoinNumber() {
        return join_number;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Always 0, so every instance maps to the same view type in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

 }
