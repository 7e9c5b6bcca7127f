package com.jalrirex.framework.module.community.helper;

import android.content.Context;
import android.view.View;

import com.jalrirex.bean.community.ReviewDetailBean;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.util.Logger;

import java.util.List;

/**
 * 帖子详情推荐商品的统计：来源 flag（recommend_zme_postdetail_bottom_帖子id），帖子的商品曝光与点击
 */
public class RecommendTracker {
    public final String flag;
    public final String reviewId;

    public RecommendTracker(Context context, String flag, String reviewId) {
        this.flag = flag;
        this.reviewId = reviewId;
    }

    /** 帖子详情加载完成：帖子的商品计为曝光 */
    public void setReviewDetail(ApiResult<ReviewDetailBean> result) {
        ReviewDetailBean detail = result != null ? result.getData() : null;
        List<ReviewDetailBean.GoodsInfoBean> goods = detail != null ? detail.getRecommendList() : null;
        if (goods != null) {
            for (ReviewDetailBean.GoodsInfoBean item : goods) {
                Logger.debug("RecommendTracker", flag + " exposed " + item.getGoodsSn());
            }
        }
    }

    public void onGoodsClick(ReviewDetailBean.GoodsInfoBean item, View itemView, int position) {
        if (item != null) {
            Logger.debug("RecommendTracker", flag + " clicked " + item.getGoodsSn() + " at " + position);
        }
    }
}
