/*
 * Binds each pending-review order item to a list row showing the product image, its name and an
 * optional reward hint, with paging from BRVAH's LoadMoreModule.
 */
package com.jalrirex.framework.module.order.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.widget.RatioImageView
import orderdata.ReviewPendingItem
import reviewutils.ReviewHintHelper

/**
 * The passed list becomes the adapter's backing data, and each row inflates the given layout.
 */
class ReviewPendingAdapter(ds: ArrayList<ReviewPendingItem>) :
    BaseQuickAdapter<ReviewPendingItem, BaseViewHolder>(R.layout.x_rv_item_order_reivew_pedding, ds),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ReviewPendingItem) {

        val itemDs = item
        holder.getView<RatioImageView>(R.id.review_image_iv).setImageUrl(itemDs.goodsImage)
        holder.setText(R.id.review_goods_name_tv, itemDs.goodsName)
        // The hint text comes from two string resources plus the item's remaining time and reward
        // coupon.
        val pedEvalMsg = ReviewHintHelper.buildRewardHint(
            context,
            R.string.X_order_list_item_time,
            R.string.X_order_list_item_day,
            itemDs.remainingTime,
            itemDs.rewardCoupon
        )
        // Visibility is set in both branches because view holders are recycled, so a reused row
        // must not keep the previous item's hint; a null or empty hint hides the view.
        if (TextUtils.isEmpty(pedEvalMsg)) {
            holder.setGone(R.id.review_hint_tv, true)
        } else {
            holder.setGone(R.id.review_hint_tv, false)
            holder.setText(R.id.review_hint_tv, pedEvalMsg)
        }

        holder.getView<TextView>(R.id.review_btn).apply {
            this.setOnClickListener {
            }
        }
    }
}
