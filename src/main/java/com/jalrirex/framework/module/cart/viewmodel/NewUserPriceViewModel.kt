/*
 * Loads the new-user-price goods list and switches the chosen new-user product, publishing each
 * result through its own LiveData. Both requests run inside ViewModelRequests.launchRequest, which
 * gets the block's return value; an unsuccessful response is thrown as an exception instead.
 */
package com.jalrirex.framework.module.cart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fz.common.model.Resource
import com.fz.common.model.ViewModelRequests
import com.jalrirex.framework.module.cart.bean.NewUserProductWrapper
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.config.RequestParams
import com.jalrirex.util.ResultUtils
import com.jalrirex.bean.response.cart.ChangeNewUserResult

class NewUserPriceViewModel : ViewModel() {

    /**
     * Holds the goods list plus the index of the product passed to requestNewUserProducts.
     */
    val newUserProducts = MutableLiveData<Resource<NewUserProductWrapper>>()
    val changeLiveData = MutableLiveData<Resource<ChangeNewUserResult>>()

    fun requestNewUserProducts(productId:String) {
        ViewModelRequests.launchRequest(this, newUserProducts) {
            val params = RequestParams()
            val response =
                    ApiClient.getCartService().getNewUserPriceGoodsList(params.createRequestBody())

            if (!ResultUtils.isSuccess(response)) {
                throw NullPointerException("no data found.")
            }
            val data = response.data
            // Stays -1 when data is null or no item's goodsId equals productId; e.g. ids [a, b, b]
            // with productId b gives 1.
            var index = -1
            // 取第一个匹配商品的位置
            data?.forEachIndexed { I, item ->
                if (index == -1 && item.goodsId == productId ){
                    index = I
                    // Only leaves this lambda call; the index == -1 check stops later matches from
                    // overwriting the first.
                    return@forEachIndexed
                }
            }
            return@launchRequest NewUserProductWrapper(index, data)
        }
    }

    /**
     * 切换新人价商品
     */
    fun requestChangeNewUserProduct(goodsId:String){
        ViewModelRequests.launchRequest(this, changeLiveData) {
            val params = RequestParams()
            params.put("goods_id", goodsId)

            val response =
                    ApiClient.getCartService().switchNewUserPrice(params.createRequestBody())

            if (!ResultUtils.isSuccess(response)) {
                throw NullPointerException("no data found.")
            }

            return@launchRequest response.data
        }
    }
}
