package api

import app.cart.ChangeNewUserResult
import app.net.ApiResponse
import app.result.ApiResult
import cl.a_2
import cl.o_2
import com.jalrirex.bean.fullsale.GiftListBean
import com.jalrirex.bean.response.product.SearchListResponse
import com.jalrirex.framework.bean.CouponPopWindow
import com.jalrirex.framework.bean.cart.AddressResponse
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
import okhttp3.c0_2

interface CartApi {
    @o_2("cart/get_checkout_flow")
    suspend fun getCheckoutFlow(@a_2 params: c0_2): ApiResponse<CheckFlowBean>

    @o_2("cart/new_user_price_goods_list")
    suspend fun getNewUserPriceGoodsList(@a_2 params: c0_2): ApiResult<List<NewUserProductBean>>

    @o_2("goods/goods_activity_list")
    suspend fun getActivityGoodsList(@a_2 params: c0_2): ApiResponse<SearchListResponse>

    @o_2("recommend/get_cart_goods")
    suspend fun getCartRecommendGoods(@a_2 params: c0_2): ApiResponse<RecommendCart>

    @o_2("cart/add_to_cart")
    suspend fun addToCart(@a_2 request: c0_2): ApiResult<ChangeNewUserResult>

    @o_2("cart/done")
    suspend fun checkoutDone(@a_2 params: c0_2): ApiResponse<OrderSubmitResultBean>

    @o_2("cart/pop_coupon_window")
    fun popCouponWindow(@a_2 params: c0_2): Flowable<ApiResult<MutableList<CouponPopWindow>?>>

    @o_2("cart/checkout_info")
    suspend fun getCheckoutInfo(@a_2 params: c0_2): ApiResponse<CheckoutInfoBean>

    @o_2("cart/del_cart")
    suspend fun deleteCart(@a_2 params: c0_2): ApiResponse<EditCartData>

    @o_2("cart/get_cart_num")
    fun getCartNum(@a_2 params: c0_2): Flowable<ApiResponse<Int>>

    @o_2("fullsales/add_goods")
    suspend fun addGiftGoods(@a_2 request: c0_2): ApiResult<ChangeNewUserResult>

    @o_2("cart/checkout_verify")
    suspend fun checkoutVerify(@a_2 params: c0_2): ApiResponse<CartErrorBean>

    @o_2("cart/quick_checkout")
    suspend fun quickCheckout(@a_2 params: c0_2): ApiResponse<AddressResponse>

    @o_2("fullsales/get_manzeng_set_data")
    suspend fun getGiftSetData(@a_2 params: c0_2): ApiResponse<SearchListResponse>

    @o_2("cart/edit_cart")
    suspend fun editCart(@a_2 params: c0_2): ApiResponse<EditCartData>

    @o_2("cart/del_gift_goods")
    suspend fun deleteGiftGoods(@a_2 params: c0_2): ApiResponse<EditCartData>

    @o_2("fullsales/get_list")
    suspend fun getGiftList(@a_2 params: c0_2): ApiResult<ArrayList<GiftListBean>?>

    @o_2("fullsales/add_goods")
    fun addGiftGoodsReactive(@a_2 request: c0_2): Flowable<ApiResponse<ChangeNewUserResult>>

    @o_2("cart/update_cart_goods")
    suspend fun updateCartGoods(@a_2 params: c0_2): ApiResponse<UpdateCartGoodsResult>

    @o_2("cart/exp_check_cart")
    suspend fun checkExpCart(@a_2 params: c0_2): ApiResponse<CheckoutFlowBean>

    @o_2("recommend/get_cart_empty_goods")
    suspend fun getCartEmptyGoods(@a_2 params: c0_2): ApiResponse<RecommendCart>

    @o_2("cart/add_to_cart")
    fun addToCartReactive(@a_2 request: c0_2): Flowable<ApiResult<ChangeNewUserResult>>

    @o_2("cart/get_group_cart_info")
    suspend fun getGroupCartInfo(@a_2 params: c0_2): ApiResponse<CartResult>

    @o_2("cart/switch_new_user_price")
    suspend fun switchNewUserPrice(@a_2 params: c0_2): ApiResult<ChangeNewUserResult>

    @o_2("cart/checkout_order_info")
    suspend fun getCheckoutOrderInfo(@a_2 params: c0_2): ApiResponse<OrderGoodUnavailableBean>
}
