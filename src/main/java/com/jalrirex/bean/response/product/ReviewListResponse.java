/*
 * Holds one page of product reviews: the average rating, size counts, paging numbers, a
 * language-review status and picture data. ReviewSizeStats nests the all_size, small, ok and big
 * counts.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.util.ObjectConverter;
import com.jalrirex.framework.bean.product.ReviewPicViewEntity;

import app.review.MultiItemBean;
import com.jalrirex.bean.product.ReviewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReviewListResponse {
    private String avg_rate_all;
    private ReviewSizeStats size_over_all;
    private List<ReviewBean> data;
    private int total;
    private int current_page;
    private int total_page;
    private int page_size;//每页评论条数
    private int currLangReviewStatus;
    public List<MultiItemBean> adapterBeans;
    public ArrayList<ReviewPicViewEntity> fitterImageData;
    private int picNum;

    public String getAvgRate() {
        return String.format(Locale.US, "%.1f", Double.valueOf(ObjectConverter.toDouble(avg_rate_all)));
    }

    public int getCurrentPage() {
        return current_page;
    }

    public List<ReviewBean> getData() {
        return data;
    }

    public int getPicNum() {
        return picNum;
    }

    public ReviewSizeStats getSizeOverAll() {
        return size_over_all;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return total_page;
    }

    public boolean hasData() {
        // Null and empty lists both give false.
        return data != null && data.size() > 0;
    }

    public boolean isLangReviewEnabled() {
        // Only a status of exactly 1 enables it; 0 or any other value disables it.
        return currLangReviewStatus == 1;
    }

    public void setData(List<ReviewBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ReviewSizeStats {
        private int all_size;
        private int small;
        private int ok;
        private int big;

        public int getAllSize() {
            return all_size;
        }

        public int getBig() {
            return big;
        }

        public int getOk() {
            return ok;
        }

        public int getSmall() {
            return small;
        }
    }
}
