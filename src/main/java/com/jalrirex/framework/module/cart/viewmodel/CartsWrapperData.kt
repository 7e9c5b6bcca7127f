/*
 * Bundles cart rows, their CartResult and three boolean flags into one immutable value handled as
 * a unit.
 */
package com.jalrirex.framework.module.cart.viewmodel

import com.jalrirex.framework.bean.cart.CartResult
import com.jalrirex.framework.module.cart.adapter.CartEntity

data class CartsWrapperData(
    val data: List<CartEntity<*>>?,
    val cartResult: CartResult,
    val isNeedStatistics:Boolean,
    val needReqRecommend: Boolean,
    val hasNormalGoods: Boolean
)
