/*
 * Holds one review's text, date, product title, rating, id, images, size data, author details and
 * replies. Most getters return their field unchanged. The rating and id getters are the only ones
 * that reshape their values.
 */
package app.review;

import android.text.TextUtils;

import com.jalrirex.util.ObjectConverter;
import com.jalrirex.bean.community.ReviewSizeBean;

import java.util.List;
import java.util.Locale;

public class ReviewBean {

    /**
     * 颜色尺码
     */
    private String attr_strs;

    /**
     * review内容
     */
    private String content;

    /**
     * 日期
     */
    private String date;

    /**
     * 商品名称
     */
    private String goods_title;

    /**
     * 推荐星级
     */
    private String rate_overall;

    /**
     * 评价id
     */
    private String review_id;

    /**
     * 图片地址
     */
    private List<ReviewImage> imgs;

    /**
     * 推荐性评论尺码
     */
    private ReviewSizeBean review_size;

    /**
     * 用户头像
     */
    private String avatar;

    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * 回复
     */
    private List<?> reply;

    /**
     * parent review
     */
    private String parent_review_content;

    private boolean hasChanged;

    public String getAttrStrs() {
        return attr_strs;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getGoodsTitle() {
        return goods_title;
    }

    public List<ReviewImage> getImgs() {
        return imgs;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Converts the stored rating text to a double and formats it with one decimal place. Locale.US
     * keeps the decimal separator a dot in every device locale, so "4" becomes "4.0".
     */
    public String getRateOverallText() {
        return String.format(Locale.US, "%.1f", ObjectConverter.toDouble(rate_overall));
    }

    /**
     * Turns a null or empty id into "", so callers never receive null from this getter.
     */
    public String getReviewId() {
        return TextUtils.isEmpty(review_id) ? "" : review_id;
    }

    public ReviewSizeBean getReviewSize() {
        return review_size;
    }

    /**
     * Holds the image addresses in three sizes. Only the big and original addresses have getters.
     */
    public static class ReviewImage {
        /**
         * 小图地址
         */
        private String smallPic;

        /**
         * 大图
         */
        private String bigPic;

        /**
         * 原图
         */
        private String originPic;

        public String getBigPic() {
            return bigPic;
        }

        public String getOriginPic() {
            return originPic;
        }
    }
}
