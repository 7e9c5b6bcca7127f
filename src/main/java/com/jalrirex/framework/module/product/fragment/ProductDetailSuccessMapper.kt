/*
 * Works as an Rx map step that returns the product detail data only when the API result reports
 * success, and null otherwise.
 */
package com.jalrirex.framework.module.product.fragment

import com.jalrirex.bean.response.product.ProductDetailResponse
import common.app.net.response.ApiResult
import io.reactivex.functions.Function

object ProductDetailSuccessMapper : Function<ApiResult<ProductDetailResponse>, ProductDetailResponse> {
    @Throws(Exception::class)
    override fun apply(httpResponse: ApiResult<ProductDetailResponse>): ProductDetailResponse? {
        // A failed result yields null even if it carries data.
        if (httpResponse.isSuccess)
            return httpResponse.getData()
        return null
    }
}
