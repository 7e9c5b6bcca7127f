package com.jalrirex.framework.remote;

import com.jalrirex.bean.coupon.CouponListBean;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse;
import com.jalrirex.framework.bean.bts.BtsListResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 通用接口（{@link ApiClient#getService()}）：BTS 实验分流等。
 */
public interface ApiService {

    /** 单个实验的分流结果 */
    @POST("bts/get_bts_result")
    Observable<BtsResponse> getBtsResult(@Body RequestBody body);

    /** 多个实验的分流结果（engineShuntParams） */
    @POST("bts/get_bts_list_result")
    Observable<BtsListResponse> getBtsListResult(@Body RequestBody body);

    // issue 9 / 9dd: 商品详情页的优惠券（列表与领取）
    /** 商品可领的优惠券列表（goods_id） */
    @POST("goods/get_goods_coupon_list")
    Observable<ApiResult<CouponListBean>> getCouponList(@Body RequestBody body);

    /** 领取优惠券（couponId） */
    @POST("coupon/receive_coupon")
    Observable<ApiResult<DetailCouponReceiveResponse>> receiveCoupon(@Body RequestBody body);

    /** 一条穿搭帖子（reviewId）搭配的商品 sku（穿搭弹框，经 {@link ApiClient#getCommunityApi()}） */
    @POST("community/get_outfit_skus")
    io.reactivex.Flowable<ApiResult<com.jalrirex.framework.bean.community.OutfitSkuResponse>> getOutfitSkus(@Body RequestBody body);
}
