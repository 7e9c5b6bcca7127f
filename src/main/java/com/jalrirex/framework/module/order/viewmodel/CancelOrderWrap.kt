package com.jalrirex.framework.module.order.viewmodel

import model.ChangeNewUserResult

data class CancelOrderWrap(
    val response: ChangeNewUserResult,
    val orderId: String,
    val isCodCancel: Boolean
)
