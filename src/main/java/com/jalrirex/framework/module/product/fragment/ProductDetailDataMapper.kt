/*
 * Works as an Rx map step that unwraps an API result to its product detail data; unlike the
 * success mapper, it passes the data on without checking the success flag.
 */
package com.jalrirex.framework.module.product.fragment

import com.jalrirex.bean.response.product.ProductDetailResponse
import common.app.net.response.ApiResult
import io.reactivex.functions.Function

object ProductDetailDataMapper : Function<ApiResult<ProductDetailResponse>, ProductDetailResponse> {
    @Throws(Exception::class)
    override fun apply(responseObject: ApiResult<ProductDetailResponse>): ProductDetailResponse? {
        return responseObject.getData()
    }
}
