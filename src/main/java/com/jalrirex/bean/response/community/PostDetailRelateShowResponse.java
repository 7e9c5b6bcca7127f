/*
 * Related-post list for a post detail. Each PostEntity carries author, content, like and topic
 * data plus PostPicBean images. Like count and liked state are the only fields with setters, so
 * they can be changed after loading while the rest stay read-only.
 */
package com.jalrirex.bean.response.community;

import java.util.List;

public class PostDetailRelateShowResponse {

    private int total;
    private List<PostEntity> list;

    public List<PostEntity> getList() {
        return list;
    }

    /**
     * Static nested entry; among its fields, only likeCount and isLiked can be changed, through
     * setLikeCount and setLiked.
     */
    public static class PostEntity {

        private String identify_icon;
        private String userId;
        private String nickname;
        private String avatar;
        private String reviewId;
        private String content;
        /**
         * Held as a String, so any change to it goes through setLikeCount as text.
         */
        private String likeCount;
        private String addTime;
        /**
         * Read by isLiked and written by setLiked; isFollow has no accessor.
         */
        private boolean isLiked;
        private boolean isFollow;
        private List<String> topicList;
        private List<PostPicBean> reviewPic;
        private int identify_type;
        private int reviewType;
        private String title;
        private String sort;
        private int is_top;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getIdentifyIcon() {
            return identify_icon;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReviewId() {
            return reviewId;
        }

        public List<PostPicBean> getReviewPic() {
            return reviewPic;
        }

        public String getSort() {
            return sort;
        }

        public List<String> getTopicList() {
            return topicList;
        }

        public boolean isLiked() {
            return isLiked;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public void setLiked(boolean liked) {
            isLiked = liked;
        }
    }

    /**
     * Picture entry with small, big and origin urls. Only bigPic and its dimensions are readable.
     */
    public static class PostPicBean {

        private String smallPic;
        private String bigPic;
        private String originPic;
        /**
         * Stored as doubles and returned unchanged, for example 1200.0 by getBigPicHeight.
         */
        private double bigPicHeight;
        private double bigPicWidth;

        public String getBigPic() {
            return bigPic;
        }

        public double getBigPicHeight() {
            return bigPicHeight;
        }

        public double getBigPicWidth() {
            return bigPicWidth;
        }
    }
}
