/*
 * Binds advertising slot items into CategoryTopBannerLayout cells, which read the adapter's shared
 * expanded flag through a single callback object. Only the last cell gets end padding, and each
 * bind is reported to the optional listener.
 */
package com.jalrirex.framework.module.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getDimens
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.home.CmsAdvertisingPit
import com.jalrirex.framework.widget.CategoryTopBannerLayout
import listener.OnItemBindListener

class CategoryFilterAdapter : BaseQuickAdapter<Any, BaseViewHolder>(2131558838) {

    var selectListener: OnItemBindListener<CmsAdvertisingPit>? = null

    private val paddingEnd: Int by lazy {
        getDimens(2131166215)
    }

    /**
     * Setting this does not rebind anything; cells see the new value only when their layout calls
     * expandedCallback.
     */
    var expanded = true

    private val expandedCallback: CategoryTopBannerLayout.ExpandedStateSource =
        object : CategoryTopBannerLayout.ExpandedStateSource {
            override fun isExpanded(): Boolean {
                return expanded
            }
        }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val cmsAdvertisingPit = item as CmsAdvertisingPit
        // Holders are kept out of the recycle pool, so each cell keeps its own layout instance.
        holder.setIsRecyclable(false)
        val layout = holder.getView<CategoryTopBannerLayout>(R.id.category_top_banner_layout)
        layout.setOnExpandedCallBack(expandedCallback)
        val image = cmsAdvertisingPit.image
        val title = cmsAdvertisingPit.name
        layout.imageUrl = image
        layout.title = title
        layout.updateExpandState()
        // Every non-last position gets an explicit 0, so a cell that was last before the list grew
        // loses its padding when it is rebound.
        layout.setItemPaddingEnd(if (holder.bindingAdapterPosition == data.size - 1) paddingEnd else 0)
        selectListener?.onItemBind(cmsAdvertisingPit)
    }

}
