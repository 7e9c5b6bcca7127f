package com.jalrirex.framework.remote;

import com.jalrirex.bean.response.product.TrendsProductResponse;
import com.jalrirex.framework.bean.cart.CartRecommendBean;
import com.jalrirex.framework.remote.model.CartManager;

import io.reactivex.rxjava3.functions.Function;

/**
 * 趋势商品结果 → 购物车推荐（CartManager.buildCartRecommend）；失败或无数据时为没有商品的推荐
 */
public final class TrendsProductMapper implements Function<ApiResponse<TrendsProductResponse>, CartRecommendBean> {

    public static final TrendsProductMapper INSTANCE = new TrendsProductMapper();

    private TrendsProductMapper() {
    }

    @Override
    public CartRecommendBean apply(ApiResponse<TrendsProductResponse> response) {
        CartRecommendBean bean = null;
        if (response != null && response.isSuccess()) {
            bean = CartManager.getInstance().buildCartRecommend(response.result);
        }
        return bean != null ? bean : new CartRecommendBean();
    }
}
