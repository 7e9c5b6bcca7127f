/*
 * Declares the Retrofit service for catalog work: goods lists and detail, search, categories and
 * their filters, coupons, reviews, collocation, new-user and special offers, and community
 * borders. Each method POSTs a non-null RequestBody to a relative path. The exception is
 * getCachedGoodsDetail, a GET whose content query is left out when null. Many paths are declared
 * twice, as a suspend call and as an RxJava stream, and each declaration decodes on its own.
 * Changing an endpoint therefore means updating every method on that path. Three stream types
 * appear: the imported RxJava 3 Flowable, the RxJava 2 Observable and the fully qualified RxJava 2
 * Flowable, each needing its own call adapter.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.jalrirex.bean.coupon.CmsCouponBean
import com.jalrirex.bean.coupon.CouponListBean
import com.jalrirex.bean.product.ElfTabBean
import com.jalrirex.bean.product.HotkeyBean
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.ShareResultStateBean
import com.jalrirex.bean.response.community.OutfitsBorderResponse
import com.jalrirex.bean.response.community.OutfitsItemsCategoryResponse
import com.jalrirex.bean.response.product.ProductListResult
import com.jalrirex.bean.response.product.SearchListResponse
import com.jalrirex.bean.response.product.ProductDetailResponse
import com.jalrirex.bean.response.product.ProductsResponse
import com.jalrirex.bean.response.product.ProductFilterBase
import com.jalrirex.bean.response.product.RecommendCollocationResponse
import com.jalrirex.bean.response.product.ReviewListResponse
import com.jalrirex.bean.response.product.SearchResultResponse
import com.jalrirex.bean.response.product.ShippingInfoResponse
import com.jalrirex.bean.response.product.StockNotifyResponse
import com.jalrirex.bean.response.product.SwimmerGoodsResponse
import com.jalrirex.bean.response.product.TrendsProductResponse
import com.jalrirex.bean.response.product.VirtualCategoriesProductsResponse
import com.jalrirex.framework.bean.product.MatchPurchaseResponse
import com.jalrirex.framework.bean.product.RecommendProductReviewResponse
import com.jalrirex.framework.bean.product.ShareActivityBean

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.Observable

import com.jalrirex.framework.remote.ApiResult

import okhttp3.RequestBody

import com.jalrirex.framework.remote.ApiResponse

import com.jalrirex.bean.product.ActivityJoinStatus
import com.jalrirex.bean.product.MatchTypeBean
import com.jalrirex.bean.product.SpecListBean
import com.jalrirex.bean.product.StyleWithGoodsBean

import com.jalrirex.bean.coupon.GoodsCouponBean
import com.jalrirex.bean.coupon.SpecialCouponBean

import com.jalrirex.bean.product.ExclusiveListBean
import com.jalrirex.bean.product.NavGoodsListBean
import com.jalrirex.bean.product.ReceivingStatusBean
import com.jalrirex.bean.product.SecKillListBean
import com.jalrirex.bean.product.SpecialIndexBean

import com.jalrirex.bean.cart.ShippingGoodsBean

interface ProductApi {
    //游泳专区
    @POST("goods/swimmerGoodsList")
    suspend fun getSwimmerGoodsList(@Body request: RequestBody): ApiResult<SwimmerGoodsResponse>

    /**
     * Suspend twin of getGoodsListFlow on the same path; this one wraps ProductListResult in
     * ApiResult, the flow wraps it in ApiResponse.
     */
    @POST("goods/get_goods_list")
    suspend fun getGoodsList(@Body params: RequestBody): ApiResult<ProductListResult>

    /**
     * The payload is a bare list of strings inside ApiResult, with no wrapping object.
     */
    @POST("goods/check_is_tort_goods")
    suspend fun checkIsTortGoods(@Body request: RequestBody): ApiResult<List<String>>

    /**
     * Also declared as getHotWordsRx on the same path with the same decoded type.
     */
    @POST("search/get_hot_word")
    suspend fun getHotWords(@Body request: RequestBody): ApiResponse<MutableList<HotkeyBean>>

    @POST("goods/get_goods_coupon_list")
    suspend fun getGoodsCouponList(@Body request: RequestBody): ApiResult<CouponListBean>

    @POST("groupActivity/is_joined_activity")
    suspend fun isJoinedActivity(@Body request: RequestBody): ApiResult<ActivityJoinStatus>

    @POST("goods/review_same_cate_goods")
    suspend fun getReviewSameCateGoods(@Body request: RequestBody): ApiResult<RecommendProductReviewResponse>

    /**
     * getSearchListRx posts to the same path and decodes the same SearchResultResponse through an
     * RxJava 2 Observable.
     */
    @POST("search/get_list")
    suspend fun getSearchList(@Body params: RequestBody): ApiResult<SearchResultResponse>

    /**
     * On a suspend method the result type moves into the Continuation parameter, where Kotlin
     * would otherwise write List<? extends ElfTabBean>; suppressing that keeps the type Retrofit
     * resolves exact. getElfNavFlow uses the same path without the annotation.
     */
    @JvmSuppressWildcards
    @POST("index/get_elf_nav")
    suspend fun getElfNav(@Body request: RequestBody): ApiResponse<List<ElfTabBean>>

    /** 分类商品列表（CategoryProductsFragment），RxJava */
    @POST("category/get_goods_list")
    fun getCategoryProducts(@Body request: RequestBody): io.reactivex.Observable<ApiResult<ProductsResponse>>

    /** 分类商品列表的筛选项（CategoryProductActivity 的筛选抽屉），RxJava */
    @POST("category/get_attr_list")
    fun getCategoryAttributes(@Body request: RequestBody): io.reactivex.Flowable<ApiResponse<List<com.jalrirex.bean.product.AttributeBean>>>

    /** 商品详情（加购属性弹窗 AttributeProductDialog），RxJava */
    @POST("goods/detail")
    fun getGoodsDetailObservable(@Body request: RequestBody): io.reactivex.Observable<ApiResult<ProductDetailResponse>>

    /** 分类页（ElfCategoryFragment）以 RxJava 取导航 */
    @POST("index/get_elf_nav")
    fun getElfNavFlow(@Body request: RequestBody): io.reactivex.Flowable<ApiResponse<List<ElfTabBean>>>

    /**
     * RxJava 3 stream of the home goods; getHomeGoods is the suspend form of the same path.
     */
    @POST("recommend/get_home_goods")
    fun getHomeGoodsFlow(@Body request: RequestBody): Flowable<ApiResponse<TrendsProductResponse>>

    /**
     * Wrapped in ApiResponse, as is getSpecialIndex on another special path.
     */
    @POST("special/get_coupon")
    suspend fun getSpecialCoupon(@Body request: RequestBody): ApiResponse<SpecialCouponBean>

    @POST("cart/get_shipping_goods")
    suspend fun getShippingGoods(@Body params: RequestBody): ApiResult<ShippingGoodsBean>

    @POST("goods/getSpecList")
    suspend fun getSpecList(@Body request: RequestBody): ApiResult<SpecListBean>

    /**
     * goods/detail is also reached through getGoodsDetailObservable, and getRealTimeGoodsDetail,
     * getSameCateGoods and getCachedGoodsDetail decode the same ProductDetailResponse from other
     * paths.
     */
    @POST("goods/detail")
    suspend fun getGoodsDetail(@Body request: RequestBody): ApiResult<ProductDetailResponse>

    /**
     * RxJava 3 form of getGoodsList; no request is sent until a subscriber attaches.
     */
    @POST("goods/get_goods_list")
    fun getGoodsListFlow(@Body params: RequestBody): Flowable<ApiResponse<ProductListResult>>

    /**
     * getGoodsReviewList posts to the same path but decodes into ReviewsResponse, so a change to
     * this reply must be checked against both models.
     */
    @POST("review/get_goods_review_list")
    suspend fun getGoodsReviews(@Body request: RequestBody): ApiResponse<ReviewListResponse>

    /**
     * The path spells secckill with a double c and must match the server exactly, so keep it as
     * written.
     */
    @POST("newuser/get_secckill_list")
    suspend fun getSecKillList(@Body request: RequestBody): ApiResult<SecKillListBean>

    /**
     * The payload is a mutable list of ProductBean directly, not a response object.
     */
    @POST("goods/get_clothing_market")
    suspend fun getClothingMarketGoods(@Body request: RequestBody): ApiResult<MutableList<ProductBean>>

    @POST("recommend/get_member_center_goods")
    suspend fun getMemberCenterGoods(@Body request: RequestBody): ApiResult<SearchListResponse>

    /**
     * Shares SearchListResponse with getMemberCenterGoods and getGoodsPictures, so a field added
     * to that model affects all three decodes.
     */
    @POST("category/get_list")
    suspend fun getCategoryList(@Body request: RequestBody): ApiResult<SearchListResponse>

    /**
     * Uses the RxJava 2 Flowable, unlike the RxJava 3 Flowable of the other flow methods;
     * getChannelGoods is the suspend form of the same path.
     */
    @POST("channel/getGoodsList")
    fun getRecommendProducts(@Body request: RequestBody): io.reactivex.Flowable<ApiResponse<TrendsProductResponse>>

    @POST("channel/getGoodsList")
    suspend fun getChannelGoods(@Body request: RequestBody): ApiResponse<TrendsProductResponse>

    /**
     * The mixed-case segment GoodsStockNotify is sent exactly as written, and URL paths are
     * case-sensitive, so keep the casing.
     */
    @POST("GoodsStockNotify/notify")
    suspend fun subscribeStockNotify(@Body request: RequestBody): ApiResult<StockNotifyResponse>

    /**
     * RxJava 3 stream; nothing is sent until subscribed, and each subscription sends the request
     * again.
     */
    @POST("special/nav_goods_list")
    fun getNavGoodsListFlow(@Body request: RequestBody): Flowable<ApiResponse<NavGoodsListBean>>

    /**
     * A separate path from goods/detail that decodes into the same ProductDetailResponse.
     */
    @POST("goods/detail_real_time")
    suspend fun getRealTimeGoodsDetail(@Body request: RequestBody): ApiResult<ProductDetailResponse>

    @POST("channel/get_attr_list")
    suspend fun getChannelAttrList(@Body request: RequestBody): ApiResult<ProductFilterBase>

    /**
     * 新人首单检测
     */
    @POST("newuser/check_receiving_status")
    suspend fun checkReceivingStatus(@Body request: RequestBody): ApiResult<ReceivingStatusBean>

    /**
     * getCollocationBuyRx posts to the same path and decodes the same MatchPurchaseResponse via
     * RxJava 2.
     */
    @POST("goods/get_collocation_buy")
    suspend fun getCollocationBuy(@Body request: RequestBody): ApiResult<MatchPurchaseResponse>

    /**
     * The reply payload is a plain String inside ApiResult.
     */
    @POST("monitor/report_pzg_sdk")
    suspend fun reportPzgSdk(@Body request: RequestBody): ApiResult<String>

    /**
     * 搭配模块
     */
    @POST("goods/recommend_collocation")
    suspend fun recommendCollocation(@Body request: RequestBody): ApiResult<RecommendCollocationResponse>

    /**
     * 优惠券弹窗
     */
    @POST("goods/get_coupon")
    suspend fun getGoodsCoupon(@Body request: RequestBody): ApiResult<GoodsCouponBean>

    @POST("invite/get_invite_code")
    suspend fun getInviteCode(@Body request: RequestBody): ApiResponse<ShareActivityBean>

    /**
     * 特价专区
     */
    @POST("newuser/get_exclusive_list")
    suspend fun getExclusiveList(@Body request: RequestBody): ApiResult<ExclusiveListBean>

    /**
     * Hints come back as a mutable list of strings, while getAssociationKeyword returns a
     * read-only List from another search path.
     */
    @POST("search/get_keyword_hint")
    suspend fun getKeywordHint(@Body request: RequestBody): ApiResponse<MutableList<String>>

    /**
     * Pairs with getOuterBorderData: this path yields OutfitsItemsCategoryResponse, that one
     * OutfitsBorderResponse.
     */
    @POST("community/get_outer_border")
    suspend fun getOuterBorder(@Body request: RequestBody): ApiResult<OutfitsItemsCategoryResponse>

    @POST("community/get_outer_border_data")
    suspend fun getOuterBorderData(@Body request: RequestBody): ApiResult<OutfitsBorderResponse>

    @POST("goods/get_style_with_goods")
    suspend fun getStyleWithGoods(@Body request: RequestBody): ApiResult<StyleWithGoodsBean>

    @POST("goods/get_match_type")
    suspend fun getMatchType(@Body request: RequestBody): ApiResult<MatchTypeBean>

    @POST("category/get_promotion_goods")
    suspend fun getPromotionGoods(@Body request: RequestBody): ApiResult<VirtualCategoriesProductsResponse>

    /**
     * Same path as getCategoryAttributes, which decodes the reply as a list of AttributeBean over
     * RxJava 2, while this form expects a ProductFilterBase; both models must fit whatever the
     * endpoint returns.
     */
    @POST("category/get_attr_list")
    suspend fun getCategoryAttrList(@Body request: RequestBody): ApiResult<ProductFilterBase>

    /**
     * getAssociationKeywordRx is the RxJava 2 twin on this path with the same List<String>
     * payload.
     */
    @POST("search/association_keyword")
    suspend fun getAssociationKeyword(@Body request: RequestBody): ApiResponse<List<String>>

    /**
     * Suspend twin of getHomeGoodsFlow.
     */
    @POST("recommend/get_home_goods")
    suspend fun getHomeGoods(@Body request: RequestBody): ApiResponse<TrendsProductResponse>

    @POST("goods/goods_pictures")
    suspend fun getGoodsPictures(@Body params: RequestBody): ApiResult<SearchListResponse>

    /**
     * The only RxJava 3 flow here that wraps ApiResult; the others wrap ApiResponse.
     */
    @POST("goods/save_share_id")
    fun saveShareId(@Body request: RequestBody): Flowable<ApiResult<ShareResultStateBean>>

    /**
     * 获取商品的运费说明
     */
    @POST("goods/shipping_info")
    suspend fun getShippingInfo(@Body request: RequestBody): ApiResult<ShippingInfoResponse>

    /**
     * 获取同类推荐商品
     */
    @POST("goods/same_cate_goods")
    suspend fun getSameCateGoods(@Body request: RequestBody): ApiResult<ProductDetailResponse>

    /**
     * 聚合特惠入口
     */
    @POST("special/index")
    suspend fun getSpecialIndex(@Body request: RequestBody): ApiResponse<SpecialIndexBean>

    /**
     * 获取缓存的商品详情
     */
    @GET("goods/detail_cache")
    suspend fun getCachedGoodsDetail(@Query("content") content: String?): ApiResult<ProductDetailResponse>

    /**
     * Search filters decode into the same ProductFilterBase as getChannelAttrList and
     * getCategoryAttrList, so that model must fit all three replies.
     */
    @POST("search/get_attr_list")
    suspend fun getSearchAttrList(@Body request: RequestBody): ApiResult<ProductFilterBase>

    /**
     * 获取CMS优惠券列表
     */
    @POST("common/get_cms_coupon_list")
    suspend fun getCmsCouponList(@Body request: RequestBody): ApiResult<MutableList<CmsCouponBean>>

    //按 goods_sn 批量查询商品（以图搜图、找相似的结果页）
    @POST("search/get_goods_by_sku")
    fun searchProductListBySku(@Body params: RequestBody): io.reactivex.Flowable<ApiResponse<com.jalrirex.bean.response.product.SearchProductListBySkuResponse>>

    /** 搜索页（Java，RxJava 调用）：热搜词、输入联想、搜索结果 */
    @POST("search/get_hot_word")
    fun getHotWordsRx(@Body request: RequestBody): Observable<ApiResponse<MutableList<HotkeyBean>>>

    /**
     * RxJava 2 form of getAssociationKeyword; the Observable re-sends the request for each
     * subscriber.
     */
    @POST("search/association_keyword")
    fun getAssociationKeywordRx(@Body request: RequestBody): Observable<ApiResponse<List<String>>>

    /**
     * RxJava 2 twin of getSearchList.
     */
    @POST("search/get_list")
    fun getSearchListRx(@Body params: RequestBody): Observable<ApiResult<SearchResultResponse>>

    /** 拼团：商品的组队信息（GroupPurchaseActivity，RxJava 调用；路径为替身后端所定） */
    @POST("groupActivity/get_goods_team")
    fun getGroupPurchaseRx(@Body request: RequestBody): Observable<ApiResult<com.jalrirex.framework.bean.product.GroupPurchaseResponse>>

    /** 评论页（ReviewsFragment，RxJava 调用）：商品评论列表，参数 goods_sn、page、page_size、type（0 全部，1 带图）、sort */
    @POST("review/get_goods_review_list")
    fun getGoodsReviewList(@Body request: RequestBody): Observable<ApiResponse<com.jalrirex.bean.response.product.ReviewsResponse>>

    // issue 9: 9m
    /** 搭配购页（Java，RxJava 调用）：商品的搭配商品 */
    @POST("goods/get_collocation_buy")
    fun getCollocationBuyRx(@Body request: RequestBody): Observable<ApiResult<MatchPurchaseResponse>>
}
