package com.jalrirex.framework.module.product.adapter

import android.content.Context
import com.jalrirex.bean.product.ProductBean

/**
 * 搭配列表卡片上的颜色选择：选中颜色后通知 onColorSelectListener
 */
class ColorAdapter(context: Context?, selectedGoodsId: String?, colorList: List<ProductBean>) :
    ProductColorAdapter<ProductBean>(ArrayList(colorList), selectedGoodsId) {

    /** 是否标出选中颜色 */
    var showSelected = false

    var productBean: ProductBean?
        get() = product
        set(value) {
            product = value
        }

    var onColorSelectListener: ColorSelectListener? = null

    init {
        setOnItemClickListener { _, _, position ->
            val color = getItem(position) ?: return@setOnItemClickListener
            this.selectedGoodsId = color.goodsId
            notifyDataSetChanged()
            onColorSelectListener?.onColorSelected(color)
        }
    }
}
