/*
 * Pairs a mutable list of multi-type items with an optional cart goods response.
 */
package com.jalrirex.framework.module.cart.viewmodel

import app.review.MultiItemBean
import com.jalrirex.framework.bean.cart.CartGoodsBean
import com.jalrirex.framework.bean.cart.CartGoodsResponse

data class FavoriteWrapperData(
        val data: MutableList<MultiItemBean<*>>,
        val response: CartGoodsResponse<CartGoodsBean>?
)
