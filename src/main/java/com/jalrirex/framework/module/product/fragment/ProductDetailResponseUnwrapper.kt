package com.jalrirex.framework.module.product.fragment

import com.jalrirex.bean.response.product.ProductDetailResponse
import common.app.net.response.ApiResult
import io.reactivex.functions.Function
import n.r

object ProductDetailResponseUnwrapper : Function<r<ApiResult<ProductDetailResponse>>, ProductDetailResponse> {
    // Returns the data of a successful HTTP call whose body reports success, else null
    @Throws(Exception::class)
    override fun apply(response: r<ApiResult<ProductDetailResponse>>): ProductDetailResponse? {
        if (response.d()) {
            val httpResponse = response.a()
            // A null value from a() or a body without success both lead to null.
            if (httpResponse != null && httpResponse.isSuccess)
                return httpResponse.getData()
        }
        return null
    }
}
