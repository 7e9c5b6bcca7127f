/*
 * Bundles recommended cart rows, a nullable RecommendCart, a statistics flag and an empty-cart
 * flag.
 */
package com.jalrirex.framework.module.cart.viewmodel

import com.jalrirex.framework.bean.cart.RecommendCart
import com.jalrirex.framework.module.cart.adapter.CartEntity

data class RecommendWrapperData(
    val data: List<CartEntity<*>>?,
    val recommendCart: RecommendCart?,
    val isNeedStatistics:Boolean,
    val isEmptyCart: Boolean
)
