/*
 * Binds review size info items, each showing a label and a value, into cells sized so that two fit
 * side by side across the screen.
 */
package com.jalrirex.framework.module.product.adapter

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.community.ReviewSizeInfo
import com.jalrirex.util.ScreenUtils2 as ScreenUtils

class ProductReviewSizeInfoAdapter(context: Context, data: MutableList<ReviewSizeInfo>) : BaseQuickAdapter<ReviewSizeInfo, BaseViewHolder>(R.layout.item_product_review_size_info, data) {

    init {
        mContext = context
    }

    override fun convert(holder: BaseViewHolder, item: ReviewSizeInfo?) {
        // Two cells share the screen width minus the horizontal padding
        val width = (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelOffset(R.dimen.dp_40)) / 2

        val clSize = holder.getView<ConstraintLayout>(R.id.cs_review_size_info)
        val lp = clSize.layoutParams
        // The params object is changed in place, so the new width takes effect when the cell is
        // next laid out.
        lp.width = width

        // With a null item, both text fields are set from null.
        holder.setText(R.id.tv_size_label, item?.size_info_label)
        holder.setText(R.id.tv_size_value, item?.size_info_value)
    }
}
