package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.ReviewBean;

import app.review.MultiItemBean;

import java.util.List;

/**
 * 商品评论列表（商品详情、评论页）
 */
public class ReviewsResponse {
    public String avg_rate_all;
    private List<ReviewBean> reviews;
    private int review_count;
    private int total_page;
    private int current_page;
    private int pic_total;
    private ReviewListResponse.ReviewSizeStats size_over_all;
    public List<MultiItemBean> adapterBeans;

    public List<ReviewBean> getReviews() {
        return reviews;
    }

    public int getReviewCount() {
        return review_count;
    }

    /** 平均评分（文字，如 "4.5"），缺省为 "0" */
    public String getRateAverage() {
        return avg_rate_all != null && !avg_rate_all.isEmpty() ? avg_rate_all : "0";
    }

    /** 星级：与平均评分相同 */
    public String getAverageStars() {
        return getRateAverage();
    }

    public int getTotalPage() {
        return total_page;
    }

    public int getCurrentPage() {
        return current_page;
    }

    public int getPicTotal() {
        return pic_total;
    }

    public ReviewListResponse.ReviewSizeStats getSizeOverAll() {
        return size_over_all;
    }

    public ReviewListResponse.ReviewSizeStats getSizeOverall() {
        return size_over_all;
    }

    public boolean hasReviews() {
        return reviews != null && !reviews.isEmpty();
    }

    public String getAvgRateAll() {
        return avg_rate_all;
    }
}
