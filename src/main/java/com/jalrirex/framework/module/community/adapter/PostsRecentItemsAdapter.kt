/*
 * Shows recently viewed goods with image, title and price. When the adapter's context is an
 * AddPostItemsActivity, it also marks each goods item that the activity reports as selected.
 */
package com.jalrirex.framework.module.community.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.db.RecentViewGoods
import com.jalrirex.framework.module.community.activity.AddPostItemsActivity
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView

class PostsRecentItemsAdapter : BaseMultiItemLoadMoreAdapter<RecentViewGoods, BaseViewHolder>(mutableListOf()) {
    init {
        addItemType(0, R.layout.item_recent_view_list)
    }

    override fun convert(holder: BaseViewHolder, item: RecentViewGoods) {
        holder.getView<RatioImageView>(R.id.iv_img).setImageUrl(item.goodsImage)
        holder.setText(R.id.tv_title, item.goodsTitle.toString())
        val ctv = holder.getView<CurrencyTextView>(R.id.ctv_price)
        ctv.setConfigPriceExponentType(1)
        ctv.setCurrency(item.shopPrice)
        holder.getView<View>(R.id.ctv_price).visibility = View.VISIBLE

        // The check mark state is only written when hosted by AddPostItemsActivity. Selection is
        // looked up by goodsId on every bind, so calling notify on the adapter refreshes the marks
        // after the activity's selection changes.
        if (context is AddPostItemsActivity) {
            val addPostItemsActivity = context as AddPostItemsActivity
            holder.getView<ImageView>(R.id.iv_img_check).isSelected = addPostItemsActivity.isGoodsSelected(item.goodsId)
        }
    }
}
