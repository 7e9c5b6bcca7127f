/*
 * Forwards any adapter item click to the captured holder's item view by performing its click,
 * ignoring which position was clicked.
 */
package com.jalrirex.framework.module.product.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HolderClickPerformer(private val holder: BaseViewHolder) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        holder.itemView.performClick()
    }
}
