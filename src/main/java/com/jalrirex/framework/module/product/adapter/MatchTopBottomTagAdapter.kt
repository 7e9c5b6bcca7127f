package com.jalrirex.framework.module.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.product.gsonbean.CategoryBean

/**
 * 泳装上装/下装列表的分类标签：选中的标签高亮
 */
class MatchTopBottomTagAdapter : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_match_top_bottom_tag_9m) {
    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        holder.setText(R.id.tv_match_tag, item.catName)
        holder.itemView.isSelected = item.isSelected
    }
}
