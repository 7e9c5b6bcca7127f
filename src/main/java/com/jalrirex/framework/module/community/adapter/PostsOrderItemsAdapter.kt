/*
 * Lists ordered goods that can be picked as items for a post, using the same item layout as the
 * cart and favorite lists. Each PostOrderBean supplies the thumbnail, title and price. When the
 * adapter's context is AddPostItemsActivity, the select icon shows whether that activity has
 * selected the goods id; other hosts leave the icon untouched.
 */
package com.jalrirex.framework.module.community.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jalrirex.R
import com.jalrirex.bean.community.PostOrderBean
import com.jalrirex.framework.module.community.activity.AddPostItemsActivity
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView

class PostsOrderItemsAdapter : BaseMultiItemLoadMoreAdapter<Any, BaseViewHolder>(arrayListOf()) {

    init {
        addItemType(0, R.layout.item_post_items_layout)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as PostOrderBean

        holder.getView<RatioImageView>(R.id.img_shop).setImageUrl(bean.goodsThumb)
        holder.setText(R.id.tvDesc, bean.goodsTitle.toString())

        val tv_price = holder.getView<CurrencyTextView>(R.id.tv_price)
        tv_price.setConfigPriceExponentType(1)
        tv_price.setCurrency(bean.shopPrice)

        val priceView = holder.getView<View>(R.id.tv_price)
        // Visibility is reset to visible on each bind, so recycled views always show the price.
        priceView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(priceView, View.VISIBLE)

        // The selected state comes from the activity at bind time and is not stored in the
        // adapter.
        if (context is AddPostItemsActivity) {
            holder.getView<ImageView>(R.id.img_select)
                .isSelected = (context as AddPostItemsActivity)
                .isGoodsSelected(bean.goodsId)
        }
    }
}
