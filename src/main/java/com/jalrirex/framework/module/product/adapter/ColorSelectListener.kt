package com.jalrirex.framework.module.product.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.framework.module.product.ProductHelper

/**
 * 搭配列表卡片选中颜色：卡片换成该颜色的商品，并交给列表的 ProductClickListener
 */
class ColorSelectListener(
    private val holder: BaseViewHolder,
    private val adapter: SwimmingTopBottomAdapter,
    private val position: Int
) {
    fun onColorSelected(color: ProductBean) {
        val item = adapter.getItemOrNull(position) as? com.jalrirex.framework.module.product.fragment.SwimmingTopBottomFragment.ProductTrackingItem
        val bean = item?.value ?: return
        ProductHelper.replaceWith(bean, color)
        adapter.notifyItemChanged(if (holder.adapterPosition >= 0) holder.adapterPosition else position)
        adapter.clickListener?.onProductClick(bean, position)
    }
}
