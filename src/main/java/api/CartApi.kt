/*
 * Declares the Retrofit POST endpoints behind the cart, the fullsales gift sets, checkout and cart
 * recommendations. Each method posts one caller-built OkHttp request body unchanged and returns
 * the server's wrapper, ApiResult or ApiResponse, around the payload bean. Three call styles sit
 * side by side: suspend functions for coroutines, RxJava 3 Flowables, and RxJava 2 Observables
 * written with a fully qualified type. Each Rx form emits a single response once subscribed.
 * Several paths, such as cart/add_to_cart, cart/done and cart/checkout_info, appear in more than
 * one style, so a change to one of those server replies has to be reflected in each declaration.
 */
package api

import com.jalrirex.bean.response.cart.ChangeNewUserResult
import com.jalrirex.framework.remote.ApiResponse
import com.jalrirex.framework.remote.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import com.jalrirex.bean.fullsale.GiftListBean
import com.jalrirex.bean.response.product.SearchListResponse
import com.jalrirex.framework.bean.CouponPopWindow
import com.jalrirex.framework.bean.cart.QuickPayResultBean
import com.jalrirex.framework.bean.cart.CartErrorBean
import com.jalrirex.framework.bean.cart.CartResult
import com.jalrirex.framework.bean.cart.CheckFlowBean
import com.jalrirex.framework.bean.cart.CheckoutFlowBean
import com.jalrirex.framework.bean.cart.CheckoutInfoBean
import com.jalrirex.framework.bean.cart.EditCartData
import com.jalrirex.framework.bean.cart.RecommendCart
import com.jalrirex.framework.bean.cart.UpdateCartGoodsResult
import com.jalrirex.framework.bean.order.OrderGoodUnavailableBean
import com.jalrirex.framework.bean.order.OrderSubmitResultBean
import com.jalrirex.framework.module.cart.bean.NewUserProductBean
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import com.jalrirex.bean.response.cart.OperateResponse
import com.jalrirex.bean.response.product.TrendsProductResponse
import com.jalrirex.bean.response.product.UploadProductSearchImageResponse
import com.jalrirex.framework.bean.cart.CartRecommendBean
import com.jalrirex.framework.bean.cart.CartResultBean

interface CartApi {
    @POST("cart/get_checkout_flow")
    suspend fun getCheckoutFlow(@Body params: RequestBody): ApiResponse<CheckFlowBean>

    @POST("cart/new_user_price_goods_list")
    suspend fun getNewUserPriceGoodsList(@Body params: RequestBody): ApiResult<List<NewUserProductBean>>

    @POST("goods/goods_activity_list")
    suspend fun getActivityGoodsList(@Body params: RequestBody): ApiResponse<SearchListResponse>

    @POST("recommend/get_cart_goods")
    suspend fun getCartRecommendGoods(@Body params: RequestBody): ApiResponse<RecommendCart>

    /**
     * Parsed into ApiResult here, as in addToCartReactive; both use the ChangeNewUserResult bean
     * imported from the bean.response.cart package.
     */
    @POST("cart/add_to_cart")
    suspend fun addToCart(@Body request: RequestBody): ApiResult<ChangeNewUserResult>

    @POST("cart/done")
    suspend fun checkoutDone(@Body params: RequestBody): ApiResponse<OrderSubmitResultBean>

    /**
     * Both the list and its presence are nullable, so a successful result may carry no coupon
     * popups at all.
     */
    @POST("cart/pop_coupon_window")
    fun popCouponWindow(@Body params: RequestBody): Flowable<ApiResult<MutableList<CouponPopWindow>?>>

    @POST("cart/checkout_info")
    suspend fun getCheckoutInfo(@Body params: RequestBody): ApiResponse<CheckoutInfoBean>

    /**
     * del_cart, edit_cart and del_gift_goods all return EditCartData, so a change to that bean
     * affects all three operations.
     */
    @POST("cart/del_cart")
    suspend fun deleteCart(@Body params: RequestBody): ApiResponse<EditCartData>

    /**
     * The payload is a bare Int count inside ApiResponse, with no bean around it.
     */
    @POST("cart/get_cart_num")
    fun getCartNum(@Body params: RequestBody): Flowable<ApiResponse<Int>>

    /**
     * fullsales/add_goods is parsed into ApiResult here but into ApiResponse by
     * addGiftGoodsReactive, so both wrappers must match the server's reply.
     */
    @POST("fullsales/add_goods")
    suspend fun addGiftGoods(@Body request: RequestBody): ApiResult<ChangeNewUserResult>

    @POST("cart/checkout_verify")
    suspend fun checkoutVerify(@Body params: RequestBody): ApiResponse<CartErrorBean>

    @POST("cart/quick_checkout")
    suspend fun quickCheckout(@Body params: RequestBody): ApiResponse<QuickPayResultBean>

    @POST("fullsales/get_manzeng_set_data")
    suspend fun getGiftSetData(@Body params: RequestBody): ApiResponse<SearchListResponse>

    @POST("cart/edit_cart")
    suspend fun editCart(@Body params: RequestBody): ApiResponse<EditCartData>

    @POST("cart/del_gift_goods")
    suspend fun deleteGiftGoods(@Body params: RequestBody): ApiResponse<EditCartData>

    /**
     * The list payload is nullable, so a successful result may still hold no gift list.
     */
    @POST("fullsales/get_list")
    suspend fun getGiftList(@Body params: RequestBody): ApiResult<ArrayList<GiftListBean>?>

    @POST("fullsales/add_goods")
    fun addGiftGoodsReactive(@Body request: RequestBody): Flowable<ApiResponse<ChangeNewUserResult>>

    @POST("cart/update_cart_goods")
    suspend fun updateCartGoods(@Body params: RequestBody): ApiResponse<UpdateCartGoodsResult>

    @POST("cart/exp_check_cart")
    suspend fun checkExpCart(@Body params: RequestBody): ApiResponse<CheckoutFlowBean>

    @POST("recommend/get_cart_empty_goods")
    suspend fun getCartEmptyGoods(@Body params: RequestBody): ApiResponse<RecommendCart>

    @POST("cart/add_to_cart")
    fun addToCartReactive(@Body request: RequestBody): Flowable<ApiResult<ChangeNewUserResult>>

    @POST("cart/get_group_cart_info")
    suspend fun getGroupCartInfo(@Body params: RequestBody): ApiResponse<CartResult>

    @POST("cart/switch_new_user_price")
    suspend fun switchNewUserPrice(@Body params: RequestBody): ApiResult<ChangeNewUserResult>

    @POST("cart/checkout_order_info")
    suspend fun getCheckoutOrderInfo(@Body params: RequestBody): ApiResponse<OrderGoodUnavailableBean>

    @POST("cart/add_to_cart_by_sku")
    fun addToCartBySku(@Body params: RequestBody): Flowable<ApiResponse<OperateResponse>>

    /**
     * get_cart_list, get_cart_info, get_cart_goods and get_cart_summary all parse into
     * CartResultBean, while getGroupCartInfo uses CartResult instead.
     */
    @POST("cart/get_cart_list")
    fun getCartList(@Body params: RequestBody): Flowable<ApiResponse<CartResultBean>>

    @POST("cart/get_cart_info")
    fun getCartInfo(@Body params: RequestBody): Flowable<ApiResponse<CartResultBean>>

    @POST("cart/get_cart_goods")
    fun getCartGoods(@Body params: RequestBody): Flowable<ApiResponse<CartResultBean>>

    @POST("recommend/get_trends_goods")
    fun getTrendsProducts(@Body params: RequestBody): Flowable<ApiResponse<TrendsProductResponse>>

    @POST("recommend/get_cart_recommend")
    fun getCartRecommend(@Body params: RequestBody): Flowable<ApiResponse<CartRecommendBean>>

    @POST("cart/get_cart_summary")
    fun getCartSummary(@Body params: RequestBody): Flowable<ApiResponse<CartResultBean>>

    /**
     * Reuses the ProductSearchData type nested in the image-search response, so that class also
     * shapes this list.
     */
    @POST("goods/get_similar_goods")
    fun getSimilarProducts(@Body params: RequestBody): Flowable<ApiResponse<ArrayList<UploadProductSearchImageResponse.ProductSearchData>>>

    // 结算页(CheckoutInfoFragment, Java)用的 RxJava 形式
    @POST("cart/checkout_info")
    fun getCheckoutInfoRx(@Body params: RequestBody): io.reactivex.Observable<ApiResponse<CheckoutInfoBean>>

    /**
     * RxJava 2 twin of the suspend checkoutVerify on cart/checkout_verify, with the same
     * ApiResponse<CartErrorBean> result.
     */
    @POST("cart/checkout_verify")
    fun checkoutVerifyRx(@Body params: RequestBody): io.reactivex.Observable<ApiResponse<CartErrorBean>>

    // issue 10 / 10a: 满减/促销活动商品（SaleFragment，RxJava 调用）
    @POST("goods/goods_activity_list")
    fun getActivityGoodsListReactive(@Body params: RequestBody): Flowable<ApiResponse<SearchListResponse>>

    // 结算页下单（CheckoutInfoFragment，下单后交给 OrderPaymentManager 支付）
    @POST("cart/done")
    fun checkoutDoneRx(@Body params: RequestBody): io.reactivex.Observable<ApiResponse<OrderSubmitResultBean>>
}
