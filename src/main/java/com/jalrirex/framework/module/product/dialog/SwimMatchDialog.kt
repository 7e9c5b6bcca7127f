package com.jalrirex.framework.module.product.dialog

import android.app.Dialog
import android.content.Context
import com.jalrirex.bean.product.ProductBean

/**
 * 泳装搭配页的提示弹窗：标题为上装/下装搭配，source 为上报的来源页
 */
class SwimMatchDialog(
    context: Context,
    val product: ProductBean?,
    val title: String,
    val source: String,
    val position: Int
) : Dialog(context) {
    init {
        setTitle(title)
    }
}
