/*
 * Carries an edit-cart result, its message and a toast flag; goodsId and oldCount are optional.
 */
package com.jalrirex.framework.module.cart.viewmodel

import com.jalrirex.framework.bean.cart.EditCartData

data class EditCartWrapperData(
        val data: EditCartData?,
        val msg: String?,
        val isShowToast: Boolean,
        val goodsId: String = "",
        val oldCount: Int = 0,
)
