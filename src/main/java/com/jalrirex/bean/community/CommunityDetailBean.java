/*
 * Holds the detail view of one community topic: its texts, label, counts, detail picture, an
 * embedded top review typed as CommunityPostBean and a nested activity block. Gson's
 * SerializedName is used in the nested class, so JSON keys match field names except where
 * annotated.
 */
package com.jalrirex.bean.community;

import com.google.gson.annotations.SerializedName;

public class CommunityDetailBean {

    private String id;
    private String label;
    private String label_status;
    private String number;
    private String virtual_number;
    private int join_number;
    private String tab_name;
    private String title;
    private String type;
    private String content;
    private String liked_num;
    private String android_detailpic;
    /**
     * Reuses the post type for the featured review; its item type stays 0 unless setItemType is
     * called on it.
     */
    private CommunityPostBean top_review;
    /**
     * Stays null unless filled from outside this class, so callers of getActivity must check for
     * null.
     */
    private ActivityInfo activity;

    public ActivityInfo getActivity() {
        return activity;
    }

    public String getAndroidDetailpic() {
        return android_detailpic;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getJoinNumber() {
        return join_number;
    }

    public String getLabel() {
        return label;
    }

    public String getLikedNum() {
        return liked_num;
    }

    public String getTabName() {
        return tab_name;
    }

    public String getTitle() {
        return title;
    }

    public CommunityPostBean getTopReview() {
        return top_review;
    }

    public static class ActivityInfo {

        private String type;
        private String content;
        /**
         * time is a long and status an int, so both read 0 when the key is absent from the JSON.
         */
        private long time;
        private int status;
        /**
         * Maps the JSON key link_name onto deeplinkTitle; without the annotation Gson would look
         * for a key named deeplinkTitle.
         */
        @SerializedName("link_name")
        private String deeplinkTitle;
        @SerializedName("link_url")
        private String deeplinkUrl;

        public String getContent() {
            return content;
        }

        public String getDeeplinkTitle() {
            return deeplinkTitle;
        }

        public String getDeeplinkUrl() {
            return deeplinkUrl;
        }

        public int getStatus() {
            return status;
        }

        public long getTime() {
            return time;
        }

        public String getType() {
            return type;
        }
    }
}
