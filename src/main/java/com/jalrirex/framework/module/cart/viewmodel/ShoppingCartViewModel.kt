package com.jalrirex.framework.module.cart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fz.common.model.Resource
import com.fz.common.model.ViewModelRequests
import com.jalrirex.framework.bean.cart.CartGoodsBean
import com.jalrirex.framework.bean.cart.CartResult
import com.jalrirex.framework.bean.cart.EditCartData
import com.jalrirex.framework.bean.cart.QuickPayResultBean
import com.jalrirex.framework.module.cart.adapter.CartEntity
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.ApiResponse
import com.jalrirex.framework.remote.config.RequestParams
import com.jalrirex.util.ResultUtils

/**
 * 购物车页的数据：分组购物车、改数量/删除商品、推荐商品
 */
class ShoppingCartViewModel : ViewModel() {

    val cartLiveData = MutableLiveData<Resource<CartsWrapperData>>()
    val editLiveData = MutableLiveData<Resource<EditCartWrapperData>>()
    val recommendLiveData = MutableLiveData<Resource<RecommendWrapperData>>()
    val quickPayLiveData = MutableLiveData<Resource<QuickPayResultBean>>()

    /**
     * 分组购物车（cart/get_group_cart_info），商品行转为列表项
     */
    fun requestCart(isNeedStatistics: Boolean) {
        ViewModelRequests.launchRequest(this, cartLiveData) {
            val response = ApiClient.getCartService().getGroupCartInfo(RequestParams().createRequestBody())
            if (!ResultUtils.isSuccess(response)) {
                throw IllegalStateException(response.msg)
            }
            val cartResult = response.result ?: CartResult()
            val items = ArrayList<CartEntity<*>>()
            var hasNormalGoods = false
            cartResult.data?.goods_list?.forEach { group ->
                group.cart_list?.forEach { goods ->
                    items.add(CartEntity(CartEntity.TYPE_GOODS, goods))
                    // 有效、在售的商品
                    if (goods.is_valid == 1 && !goods.isUnavailable) {
                        hasNormalGoods = true
                    }
                }
            }
            return@launchRequest CartsWrapperData(items, cartResult, isNeedStatistics, true, hasNormalGoods)
        }
    }

    /**
     * 修改商品数量（cart/edit_cart）；失败时带回原数量
     */
    fun editCart(goods: CartGoodsBean, count: Int) {
        val goodsId = goods.goods_id ?: ""
        val oldCount = goods.buy_number
        ViewModelRequests.launchRequest(this, editLiveData) {
            val params = RequestParams()
            params.putData("goods_id", goodsId)
            params.putData("num", count)
            return@launchRequest toEditWrapper(ApiClient.getCartService().editCart(params.createRequestBody()), goodsId, oldCount)
        }
    }

    /**
     * 删除购物车商品（cart/del_cart）
     */
    fun deleteCart(goods: CartGoodsBean) {
        val goodsId = goods.goods_id ?: ""
        ViewModelRequests.launchRequest(this, editLiveData) {
            val params = RequestParams()
            params.putData("goods_id", goodsId)
            return@launchRequest toEditWrapper(ApiClient.getCartService().deleteCart(params.createRequestBody()), goodsId, goods.buy_number)
        }
    }

    /**
     * 推荐商品：空购物车取 recommend/get_cart_empty_goods，否则 recommend/get_cart_goods
     */
    fun requestRecommend(isEmptyCart: Boolean, isNeedStatistics: Boolean) {
        ViewModelRequests.launchRequest(this, recommendLiveData) {
            val body = RequestParams().createRequestBody()
            val response = if (isEmptyCart) {
                ApiClient.getCartService().getCartEmptyGoods(body)
            } else {
                ApiClient.getCartService().getCartRecommendGoods(body)
            }
            if (!ResultUtils.isSuccess(response)) {
                throw IllegalStateException(response.msg)
            }
            val recommendCart = response.result
            val items = recommendCart?.goods_list?.map { CartEntity(CartEntity.TYPE_GOODS, it) }
            return@launchRequest RecommendWrapperData(items, recommendCart, isNeedStatistics, isEmptyCart)
        }
    }

    /**
     * 快捷支付页带回的 token 与付款人换取付款人的地址（cart/quick_checkout）
     */
    fun quickCheckout(token: String?, payerId: String?) {
        ViewModelRequests.launchRequest(this, quickPayLiveData) {
            val params = RequestParams()
            params.putData("token", token ?: "")
            params.putData("payer_id", payerId ?: "")
            val response = ApiClient.getCartService().quickCheckout(params.createRequestBody())
            if (!ResultUtils.isSuccess(response)) {
                throw IllegalStateException(response.msg)
            }
            return@launchRequest response.result
        }
    }

    /** 编辑结果：失败（接口失败或 error 非 0）时不带数据并提示 msg */
    private fun toEditWrapper(response: ApiResponse<EditCartData>, goodsId: String, oldCount: Int): EditCartWrapperData {
        val data = response.result
        val msg = data?.msg ?: response.msg
        val failed = !ResultUtils.isSuccess(response) || data == null || data.error != 0
        return EditCartWrapperData(if (failed) null else data, msg, failed, goodsId, oldCount)
    }

    override fun onCleared() {
        ViewModelRequests.clear(this)
        super.onCleared()
    }
}
