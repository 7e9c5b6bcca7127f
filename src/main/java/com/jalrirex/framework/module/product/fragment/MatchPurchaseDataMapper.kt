/*
 * Works as an Rx map step that unwraps an API result to its match-purchase data, returning
 * whatever getData gives without checking the success flag.
 */
package com.jalrirex.framework.module.product.fragment

import com.jalrirex.framework.bean.product.MatchPurchaseResponse
import common.app.net.response.ApiResult
import io.reactivex.functions.Function

object MatchPurchaseDataMapper : Function<ApiResult<MatchPurchaseResponse>, MatchPurchaseResponse>{
    @Throws(Exception::class)
    override fun apply(t: ApiResult<MatchPurchaseResponse>): MatchPurchaseResponse? {
        return t.getData()
    }
}
