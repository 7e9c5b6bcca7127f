/*
 * Models a community category post as a list row with one attached picture, whose nested type
 * carries image URLs and its size as strings.
 */
package com.jalrirex.bean.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommunityCategoryPostBean implements MultiItemEntity {

    private String id;
    private String user_id;
    private String title;
    private String content;
    private String nickname;
    private String avatar;
    /**
     * This is a single picture object rather than a list, and getPic returns null when it was
     * never set.
     */
    private PicDataEntity pic;

    public String getId() {
        return id;
    }

    public PicDataEntity getPic() {
        return pic;
    }

    @Override
    public int getItemType() {
        // Every row reports view type 0, so a multi-type adapter treats all these posts as one
        // layout.
        return 0;
    }

    public static class PicDataEntity {

        private String small_pic;
        private String big_pic;
        private String is_first_pic;
        private String review_id;
        /**
         * Width and height are strings, so callers must parse them before computing an aspect
         * ratio.
         */
        private String width;
        private String height;
        private String origin_pic;

        public String getBigPic() {
            return big_pic;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }
    }
}
