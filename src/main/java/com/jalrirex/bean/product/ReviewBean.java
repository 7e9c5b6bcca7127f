/*
 * Holds one product review: its text, author, rating, size details, pictures and a possible
 * translation. It also keeps two view-state flags that callers switch through setters. Only
 * getFormattedRate computes anything; every other member returns a stored field.
 */
package com.jalrirex.bean.product;

import com.jalrirex.bean.community.ReviewSizeBean;

import com.jalrirex.util.ParseUtil2;

import java.util.List;
import java.util.Locale;

public class ReviewBean {

    private String content;
    private String date;
    private String nickname;
    private String avatar;
    private ReviewSizeBean review_size;
    private List<ReviewPicBean> imgs;
    private List<?> reply;
    private String review_id;
    private String rate_overall;
    private String attr_strs;
    private String parent_review_content;

    /**
     * A plain flag with a getter and setter; nothing in this class reads it.
     */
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

    public List<ReviewPicBean> getImgs() {
        return imgs;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParentReviewContent() {
        return parent_review_content;
    }

    public String getFormattedRate() {
        // Locale.US makes the decimal mark a dot in every locale, and %.1f keeps one digit, so "4"
        // becomes "4.0" and "3.96" rounds to "4.0".
        return String.format(Locale.US, "%.1f", ParseUtil2.parseFloat(rate_overall));
    }

    public ReviewSizeBean getReviewSize() {
        return review_size;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    /**
     * Picture URLs of a review in several sizes; getters exist only for the big and original
     * versions.
     */
    public static class ReviewPicBean {
        private String bigPic;
        private String originPic;
        private String smallPic;

        public String getBigPic() {
            return bigPic;
        }

        public String getOriginPic() {
            return originPic;
        }
    }

    //译文与是否显示译文（详情页评论可切换原文/译文）
    private String translate_content;
    private boolean translated;

    public String getRateOverall() {
        return rate_overall;
    }

    public String getTranslateContent() {
        return translate_content;
    }

    /**
     * This flag is kept separate from the texts: getContent and getTranslateContent both return
     * their values no matter what it says, so the caller picks the text to show from this flag.
     */
    public boolean isTranslated() {
        return translated;
    }

    public void setTranslated(boolean translated) {
        this.translated = translated;
    }
}
