/*
 * Lists sort options, each with a title and a check icon for the option matching selectedId. Each
 * row records its position under TAG_POSITION for the click listener.
 */
package com.jalrirex.framework.module.geshop.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewSpacingUtils
import com.jalrirex.R
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData
import jb.ExpandToggleListener

class GeShopSortAdapter : BaseQuickAdapter<GeShopFilterData, BaseViewHolder>(layoutResId = 0, mutableListOf()) {
    var selectedId: String = ""

    override fun convert(holder: BaseViewHolder, item: GeShopFilterData) {
        val iconPosition = holder.layoutPosition
        // The ids are compared exactly. With the default empty selectedId, only an item whose
        // item_id is empty would be checked.
        if (item.item_id == selectedId) {
            holder.setImageResource(R.id.ctv_icon, R.drawable.ic_sel_common)
        } else {
            holder.setImageDrawable(R.id.ctv_icon, null)
        }
        holder.setText(R.id.tv_title, item.item_title)
        holder.itemView.setTag(R.id.TAG_POSITION, iconPosition)
        holder.itemView.setOnClickListener(ExpandToggleListener(this, 16))
    }

    /**
     * The super constructor gets layoutResId 0, so this override supplies the row layout for every
     * view type.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ViewSpacingUtils.inflate(parent, R.layout.item_ge_shop_product_filter_sort))
    }
}
