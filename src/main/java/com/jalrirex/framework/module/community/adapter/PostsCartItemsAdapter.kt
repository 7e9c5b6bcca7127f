/*
 * Lists cart goods that can be picked as items for a post. Each CartGoodsBean fills the image,
 * name and price, and the price is always shown. When the adapter's context is
 * AddPostItemsActivity, the select icon mirrors that activity's isGoodsSelected for the goods id;
 * in any other context the icon keeps the state it already had.
 */
package com.jalrirex.framework.module.community.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jalrirex.R
import com.jalrirex.framework.bean.cart.CartGoodsBean
import com.jalrirex.framework.module.community.activity.AddPostItemsActivity
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView

class PostsCartItemsAdapter : BaseMultiItemLoadMoreAdapter<Any, BaseViewHolder>(arrayListOf()) {

    init {
        addItemType(0, R.layout.item_post_items_layout)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as CartGoodsBean

        holder.getView<RatioImageView>(R.id.img_shop).setImageUrl(bean.wp_image)
        holder.setText(R.id.tvDesc, bean.goods_name.toString())

        val tv_price = holder.getView<CurrencyTextView>(R.id.tv_price)
        tv_price.setConfigPriceExponentType(1)
        tv_price.setCurrency(bean.shop_price)

        val priceView = holder.getView<View>(R.id.tv_price)
        // The price is made visible on every bind, so a reused view that hid it shows it again.
        priceView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(priceView, View.VISIBLE)

        // Selection is read from the activity on each bind, so the icon changes only after this
        // row is rebound.
        if (context is AddPostItemsActivity) {
            holder.getView<ImageView>(R.id.img_select)
                .isSelected = (context as AddPostItemsActivity)
                .isGoodsSelected(bean.goods_id)
        }

    }
}
