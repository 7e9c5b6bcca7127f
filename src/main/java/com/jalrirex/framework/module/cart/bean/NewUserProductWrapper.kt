package com.jalrirex.framework.module.cart.bean

/**
 * 新人价商品列表与其中当前商品的位置（无匹配时为 -1）
 */
data class NewUserProductWrapper(
    val index: Int,
    val data: List<NewUserProductBean>?
)
