/*
 * Models a wish-list post as a list row that extends a shared user item and carries a list of
 * review pictures with integer sizes.
 */
package com.jalrirex.bean.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.jalrirex.bean.BaseUserItem;

import java.util.List;

public class CommunityWishListPostBean extends BaseUserItem implements MultiItemEntity {

    private String id;
    private String user_id;
    private String title;
    private String content;
    private String add_time;
    private int review_type;
    private int reply_count;
    private int like_count;
    /**
     * getReviewPic returns this same list reference, so a caller's changes show in the bean; it is
     * null if the list was never filled.
     */
    private List<PicDataEntity> reviewPic;

    public String getId() {
        return id;
    }

    public List<PicDataEntity> getReviewPic() {
        return reviewPic;
    }

    @Override
    public int getItemType() {
        // Constant 0 puts every wish-list post into one view type.
        return 0;
    }

    /**
     * This is a separate type from CommunityCategoryPostBean.PicDataEntity despite the shared
     * name. Here sizes are ints and split into big and small picture, so the two are not
     * interchangeable.
     */
    public static class PicDataEntity {

        private String is_first_pic;
        private String small_pic;
        private String big_pic;
        private String review_id;
        private String id;
        /**
         * Unset int sizes read as 0, so a caller dividing width by height must guard against a
         * zero height.
         */
        private int big_pic_width;
        private int big_pic_height;
        private int small_pic_width;
        private int small_pic_height;
        private String pic_title;

        public String getBigPic() {
            return big_pic;
        }

        public int getBigPicHeight() {
            return big_pic_height;
        }

        public int getBigPicWidth() {
            return big_pic_width;
        }
    }
}
