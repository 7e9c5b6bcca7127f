package api

import app.bean.PaidOrderGoodsInfo
import app.cart.ChangeNewUserResult
import app.cart.PayOkBean
import app.coupon.CouponCheckBean
import app.coupon.CouponListBean
import app.insure.SubmitInsureBean
import app.net.ApiResponse
import app.result.ApiResult
import app.review.ReviewListBean
import app.tracking.TrackingBean
import cl.a_2
import cl.o_2
import com.jalrirex.data.remote.HttpListResponse
import com.jalrirex.framework.bean.order.CodAddressConfirmBean
import com.jalrirex.framework.bean.order.NotReviewedGoodsBean
import com.jalrirex.framework.bean.order.OrderDetailBean
import com.jalrirex.framework.bean.order.OrderInsureDetailBean
import com.jalrirex.framework.bean.order.OrderListBean
import com.jalrirex.framework.bean.order.PayStatusBean
import com.jalrirex.framework.bean.order.PayUrlBean
import okhttp3.c0_2

interface OrderApi {
    @o_2("order/query_pay_info")
    suspend fun queryPayInfo(@a_2 params: c0_2): ApiResult<PayStatusBean>

    @o_2("order/get_order_insure_detail")
    suspend fun getOrderInsureDetail(@a_2 params: c0_2): ApiResult<OrderInsureDetailBean>

    @o_2("review/get_user_not_reviewed_list")
    suspend fun getUserNotReviewedList(@a_2 params: c0_2): HttpListResponse<NotReviewedGoodsBean>

    @o_2("cart/check_coupon")
    suspend fun checkCoupon(@a_2 params: c0_2): ApiResult<CouponCheckBean>

    @o_2("user/get_coupons")
    suspend fun getUserCoupons(@a_2 params: c0_2): ApiResult<CouponListBean>

    @o_2("order/cancel")
    suspend fun cancelOrder(@a_2 params: c0_2): ApiResponse<ChangeNewUserResult>

    @o_2("order/get_boleto_url")
    suspend fun getBoletoUrl(@a_2 params: c0_2): ApiResult<PayUrlBean>

    @o_2("cart/payok")
    suspend fun payOk(@a_2 params: c0_2): ApiResponse<PayOkBean>

    @o_2("order/submit_order_insure")
    suspend fun submitOrderInsure(@a_2 params: c0_2): ApiResult<SubmitInsureBean>

    @o_2("order/detail")
    suspend fun getOrderDetail(@a_2 params: c0_2): ApiResponse<OrderDetailBean>

    @o_2("order/index")
    suspend fun getOrderIndex(@a_2 params: c0_2): ApiResult<OrderListBean>

    @o_2("review/get_sku_review_list")
    suspend fun getSkuReviewList(@a_2 reviewRequest: c0_2): ApiResult<ReviewListBean>

    @o_2("order/confirm_cod_order_address")
    suspend fun confirmCodAddress(@a_2 params: c0_2): ApiResponse<CodAddressConfirmBean>

    @o_2("order/get_paid_order_goods_info")
    suspend fun getPaidOrderGoodsInfo(@a_2 request: c0_2): ApiResult<PaidOrderGoodsInfo?>

    @o_2("order/get_tracking")
    suspend fun getTracking(@a_2 params: c0_2): ApiResult<TrackingBean>
}
