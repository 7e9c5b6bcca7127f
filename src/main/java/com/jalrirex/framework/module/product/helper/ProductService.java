package com.jalrirex.framework.module.product.helper;

import androidx.lifecycle.LifecycleOwner;

import com.im.sdk.utils.SafeSubscriber;
import com.jalrirex.bean.response.product.ProductPostListResponse;
import com.jalrirex.bean.response.product.ReviewsResponse;

import com.jalrirex.bean.response.product.ProductDetailResponse;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.bean.product.GroupPurchaseResponse;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.util.AutoDisposeHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品接口：取商品详情（goods/detail），以及详情页的帖子、评论与拼团
 */
public final class ProductService {
    private static final ProductService INSTANCE = new ProductService();

    private ProductService() {
    }

    public static ProductService getInstance() {
        return INSTANCE;
    }

    public void getProductDetail(LifecycleOwner owner, String goodsId, String manzengId, RequestObserver<ProductDetailResponse> observer) {
        RequestParam param = new RequestParam();
        param.put("goods_id", goodsId);
        param.put("manzeng_id", manzengId);
        ApiClient.productApi().getGoodsDetailObservable(param.createRequestBody())
                .map(ApiResult::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ProductDetailResponse>bindLifecycle(owner))
                .subscribe(observer);
    }

    /**
     * 拼团：商品的组队信息（groupActivity/get_goods_team）
     */
    public void getGroupPurchase(String goodsId, ResultSubscriber<GroupPurchaseResponse> observer) {
        RequestParam param = new RequestParam();
        param.put("goods_id", goodsId);
        ApiClient.productApi().getGroupPurchaseRx(param.createRequestBody())
                .map(ApiResult::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 商品详情页（ProductDetailFragment）

    /** 商品详情（参数由调用方给出）：失败的回应也交给 observer（ProductDetailResponse.isError） */
    public void getProductDetail(LifecycleOwner owner, RequestParam param, RequestObserver<ProductDetailResponse> observer) {
        ApiClient.productApi().getGoodsDetailObservable(param.createRequestBody())
                .map(ProductDetailResponse::parse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ProductDetailResponse>bindLifecycle(owner))
                .subscribe(observer);
    }

    /** 商品的社区帖子（source 为页面） */
    public void getProductPostList(String source, String goodsSn, SafeSubscriber<ProductPostListResponse> subscriber) {
        RequestParam param = new RequestParam();
        param.put("source", source);
        param.put("goods_sn", goodsSn);
        ApiClient.getApiService().getProductPostList(param.createRequestBody())
                .filter(ApiResult::isSuccess)
                .map(ApiResult::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** 商品评论摘要（source 为页面） */
    public void getProductReviews(String source, String goodsSn, SafeSubscriber<ReviewsResponse> subscriber) {
        RequestParam param = new RequestParam();
        param.put("source", source);
        param.put("goods_sn", goodsSn);
        param.put("page", 1);
        ApiClient.getApiService().getProductReviews(param.createRequestBody())
                .filter(ApiResult::isSuccess)
                .map(ApiResult::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
