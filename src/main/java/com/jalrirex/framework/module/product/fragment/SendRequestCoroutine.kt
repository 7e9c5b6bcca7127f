/*
 * Fetches one page of matching products for the fragment, or reuses its cached response while
 * autoLoad is set. Both the cached and the successful path pass the response to bindResponse
 * before returning it. A failed call returns an empty response and does not bind it.
 */
package com.jalrirex.framework.module.product.fragment

import api.SwimMatchApi
import com.jalrirex.framework.bean.product.MatchProductResult as SwimmingResponse
import com.jalrirex.framework.remote.config.RequestParams
import com.jalrirex.util.hasContent
import kotlinx.coroutines.CoroutineScope

class SendRequestCoroutine(private val fragment: SwimmingTopBottomFragment) :
    suspend (CoroutineScope) -> SwimmingResponse? {

    override suspend fun invoke(scope: CoroutineScope): SwimmingResponse? {
        // The cached response is used only when autoLoad is true; otherwise a network request is
        // always made, even if a cache exists.
        fragment.lastResponse?.let { cached ->
            if (fragment.autoLoad) {
                SwimmingTopBottomFragment.bindResponse(fragment, cached)
                return cached
            }
        }

        val map = RequestParams()
        map.put("page", fragment.page)
        map.put("page_size", fragment.pageSize)
        map.put("goods_id", fragment.goodsId)
        if (fragment.catName.hasContent()) {
            map.put("cat_id", fragment.catName)
        }
        // A swimmingType of 22 gives type "1" regardless of isAccessories; otherwise accessories
        // give "3" and everything else gives "2".
        map.put("type", if (fragment.swimmingType == 22) "1" else if (fragment.isAccessories) "3" else "2")
        map.put("clothing_type", fragment.clothType)
        map.put("api_version", fragment.apiVersion)

        val result = SwimMatchApi.create().getSwimmingList(map.createRequestBody())
        if (result.isSuccess) {
            val bean = result.getData()
            SwimmingTopBottomFragment.bindResponse(fragment, bean)
            return bean
        }
        // A failed request yields a new empty response rather than null, and bindResponse is not
        // called.
        return SwimmingResponse()
    }
}
