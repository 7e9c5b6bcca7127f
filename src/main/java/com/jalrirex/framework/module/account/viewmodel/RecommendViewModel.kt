package com.jalrirex.framework.module.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fz.common.model.Resource
import com.fz.common.model.ViewModelRequests
import com.jalrirex.bean.response.product.SearchListResponse
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.config.RequestParams
import com.jalrirex.util.ResultUtils

/**
 * 个人中心的推荐商品（recommend/get_member_center_goods），按页加载；我的优惠券的空页（CouponRecommendHelper）也用它
 */
class RecommendViewModel : ViewModel() {

    private val recommendResult = MutableLiveData<Resource<SearchListResponse>>()

    fun getRecommendResult(): LiveData<Resource<SearchListResponse>> = recommendResult

    fun loadRecommendProducts(page: Int, pageSize: Int) {
        ViewModelRequests.launchRequest(this, recommendResult) {
            val params = RequestParams()
            params.put("page", page)
            params.put("page_size", pageSize)
            val response = ApiClient.productApi().getMemberCenterGoods(params.createRequestBody())
            if (!ResultUtils.isSuccess(response)) {
                throw NullPointerException("no data found.")
            }
            return@launchRequest response.data
        }
    }
}
