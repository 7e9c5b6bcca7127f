/*
 * Models one topic entry for a list row, holding per-platform picture URLs, counters and metadata.
 * Only the id, title, Android list picture and join count have getters.
 */
package com.jalrirex.bean.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListOfTopicsBean implements MultiItemEntity {

    private String id;
    private String site_version;
    private String is_topic;
    private String label;
    private String label_status;
    private String title;
    private String content;
    private String android_listpic;
    private String android_orderpic;
    /**
     * The Android list picture size arrives as strings in two separate fields, width here and
     * height at the end, and neither has a getter in this class.
     */
    private String android_listpic_width;
    private String android_detailpic;
    private String android_indexpic;
    private String ios_detailpic;
    private String ios_listpic;
    private String ios_indexpic;
    private String pc_listpic;
    private String pc_detailpic;
    private String pc_indexpic;
    private String add_time;
    private String update_time;
    private String orderby;
    private String number;
    private String virtual_number;
    private String read_number;
    private String status;
    private String username;
    /**
     * join_number is the only int counter; number, virtual_number and read_number stay strings.
     */
    private int join_number;
    private String android_listpic_height;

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

    @Override
    public int getItemType() {
        return 0;
    }
}
