/*
 * Models a topic's detail page: its text, picture, label, counts and a pinned top review that uses
 * the list row type. It also holds an optional activity whose link fields are renamed during
 * parsing.
 */
package com.jalrirex.bean.community;

import com.google.gson.annotations.SerializedName;

public class TopicDetailBean {

    private String id;
    private String title;
    private String content;
    private String android_detailpic;
    private String label;
    private String label_status;
    private String tab_name;
    /**
     * liked_num is a String while join_number is an int, so only the join count can go straight
     * into arithmetic.
     */
    private String liked_num;
    private int join_number;
    private String number;
    private String type;
    private String virtual_number;
    /**
     * Uses the same TopicsDetailListBean as each listed review, so the top review carries the same
     * fields; it is null when the data has none.
     */
    private TopicsDetailListBean top_review;
    /**
     * This is null unless the parsed data includes an activity object, so check it before reading
     * its link.
     */
    private ActivityBean activity;

    public ActivityBean getActivity() {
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

    public TopicsDetailListBean getTopReview() {
        return top_review;
    }

    public static class ActivityBean {

        /**
         * SerializedName makes Gson read the JSON keys link_url and link_name into these fields,
         * so the Java names can differ from the wire names.
         */
        @SerializedName("link_url")
        private String deeplinkUrl;
        @SerializedName("link_name")
        private String deeplinkTitle;
        private String content;
        private long time;
        private String type;
        private int status;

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
