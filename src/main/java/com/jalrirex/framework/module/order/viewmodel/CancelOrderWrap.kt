/*
 * Pairs a ChangeNewUserResult response with its order id and isCodCancel flag.
 */
package com.jalrirex.framework.module.order.viewmodel

import com.jalrirex.framework.bean.cart.ChangeNewUserResult

data class CancelOrderWrap(
    val response: ChangeNewUserResult,
    val orderId: String,
    val isCodCancel: Boolean
)
