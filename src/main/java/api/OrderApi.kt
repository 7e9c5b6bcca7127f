/*
 * Declares suspend Retrofit POST endpoints for orders, payment status, coupons, insurance,
 * tracking and reviews. Each posts one caller-built request body and returns a wrapped payload.
 * Several result types are imported under alias names, so a type in a signature such as PayOkBean
 * or TrackingBean must be looked up by its real class name in the imports. Most calls return
 * ApiResult or ApiResponse, but getUserNotReviewedList returns HttpListResponse from a different
 * package.
 */
package api

import com.jalrirex.bean.coupon.CouponCheckBean
import com.jalrirex.bean.coupon.CouponListBean
import com.jalrirex.bean.response.cart.PayOkResponse as PayOkBean
import com.jalrirex.bean.response.order.TrackingInfoResponse as TrackingBean
import com.jalrirex.bean.response.product.ReviewListResponse as ReviewListBean
import com.jalrirex.data.remote.HttpListResponse
import com.jalrirex.framework.bean.cart.ChangeNewUserResult
import com.jalrirex.framework.bean.order.ConfirmOrderAddressBean as CodAddressConfirmBean
import com.jalrirex.framework.bean.order.OrderDetailBean
import com.jalrirex.framework.bean.order.OrderInsureDetailBean
import com.jalrirex.framework.bean.order.OrderListBean
import com.jalrirex.framework.bean.order.PaidOrderGoodsInfo
import com.jalrirex.framework.bean.order.PayStatusBean
import com.jalrirex.framework.bean.order.PayUrlBean
import com.jalrirex.framework.bean.order.SubmitInsureBean
import com.jalrirex.framework.bean.order.UnreviewListBean as NotReviewedGoodsBean
import com.jalrirex.framework.remote.ApiResponse
import com.jalrirex.framework.remote.ApiResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApi {
    @POST("order/query_pay_info")
    suspend fun queryPayInfo(@Body params: RequestBody): ApiResult<PayStatusBean>

    @POST("order/get_order_insure_detail")
    suspend fun getOrderInsureDetail(@Body params: RequestBody): ApiResult<OrderInsureDetailBean>

    @POST("review/get_user_not_reviewed_list")
    suspend fun getUserNotReviewedList(@Body params: RequestBody): HttpListResponse<NotReviewedGoodsBean>

    @POST("cart/check_coupon")
    suspend fun checkCoupon(@Body params: RequestBody): ApiResult<CouponCheckBean>

    @POST("user/get_coupons")
    suspend fun getUserCoupons(@Body params: RequestBody): ApiResult<CouponListBean>

    /**
     * ChangeNewUserResult here comes from framework.bean.cart, not the bean.response.cart class of
     * the same name that CartApi uses.
     */
    @POST("order/cancel")
    suspend fun cancelOrder(@Body params: RequestBody): ApiResponse<ChangeNewUserResult>

    @POST("order/get_boleto_url")
    suspend fun getBoletoUrl(@Body params: RequestBody): ApiResult<PayUrlBean>

    /**
     * cart/payok is a cart path but is declared with the order calls, and its reply is read as
     * PayOkResponse.
     */
    @POST("cart/payok")
    suspend fun payOk(@Body params: RequestBody): ApiResponse<PayOkBean>

    @POST("order/submit_order_insure")
    suspend fun submitOrderInsure(@Body params: RequestBody): ApiResult<SubmitInsureBean>

    @POST("order/detail")
    suspend fun getOrderDetail(@Body params: RequestBody): ApiResponse<OrderDetailBean>

    @POST("order/index")
    suspend fun getOrderIndex(@Body params: RequestBody): ApiResult<OrderListBean>

    @POST("review/get_sku_review_list")
    suspend fun getSkuReviewList(@Body reviewRequest: RequestBody): ApiResult<ReviewListBean>

    @POST("order/confirm_cod_order_address")
    suspend fun confirmCodAddress(@Body params: RequestBody): ApiResponse<CodAddressConfirmBean>

    /**
     * The payload is nullable, so a successful result may carry no paid-order goods info.
     */
    @POST("order/get_paid_order_goods_info")
    suspend fun getPaidOrderGoodsInfo(@Body request: RequestBody): ApiResult<PaidOrderGoodsInfo?>

    @POST("order/get_tracking")
    suspend fun getTracking(@Body params: RequestBody): ApiResult<TrackingBean>
}
