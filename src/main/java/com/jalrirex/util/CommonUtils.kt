package com.jalrirex.util

import com.jalrirex.bean.product.ProductBean

/**
 * 列表与上报的通用方法
 */
object CommonUtils {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    /** 商品的列表上报参数 */
    @JvmStatic
    fun toTrackMap(product: ProductBean): MutableMap<String, Any?> = HashMap(product.eventParams)
}
