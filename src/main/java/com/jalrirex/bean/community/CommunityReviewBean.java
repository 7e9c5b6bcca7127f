/*
 * Holds one review with its pictures, extending BaseBean and acting as a single-type list item;
 * only the id and picture list are readable.
 */
package com.jalrirex.bean.community;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommunityReviewBean extends com.jalrirex.bean.BaseBean implements MultiItemEntity {

    private String id;
    private String user_id;
    private String title;
    private int review_type;
    private String content;
    private String add_time;
    private int like_count;
    private int reply_count;
    private List<ReviewPicInfo> reviewPic;

    public String getId() {
        // Returns "" for a null or empty id, so the result is never null.
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public List<ReviewPicInfo> getReviewPic() {
        return reviewPic;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Describes one picture of a review in big, small and origin sizes; only the big picture and
     * its int dimensions are readable, and the dimensions read 0 when unset.
     */
    public static class ReviewPicInfo {

        private String id;
        private String review_id;
        private String big_pic;
        private int big_pic_width;
        private int big_pic_height;
        private String small_pic;
        private int small_pic_width;
        private int small_pic_height;
        private String origin_pic;
        private String is_first_pic;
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
