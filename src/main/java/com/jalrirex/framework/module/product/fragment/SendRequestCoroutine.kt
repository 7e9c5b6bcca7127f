package com.jalrirex.framework.module.product.fragment

import ck.hasContent
import kotlinx.coroutines.CoroutineScope
import lc.SwimmingResponse
import ph.ResponseUtils
import qg.ApiClient
import tg.RequestParams

class SendRequestCoroutine(private val fragment: SwimmingTopBottomFragment) :
    suspend (CoroutineScope) -> SwimmingResponse? {

    override suspend fun invoke(scope: CoroutineScope): SwimmingResponse? {
        fragment.lastResponse?.let { cached ->
            if (fragment.autoLoad) {
                fragment.bindResponse(cached)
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
        map.put("type", if (fragment.swimmingType == 22) "1" else if (fragment.isAccessories) "3" else "2")
        map.put("clothing_type", fragment.clothType)
        map.put("api_version", fragment.apiVersion)

        val result = ApiClient.getService().getSwimmingList(map.createRequestBody())
        if (ResponseUtils.isSuccess(result)) {
            val bean = result.getData()
            fragment.bindResponse(bean)
            return bean
        }
        return SwimmingResponse()
    }
}
