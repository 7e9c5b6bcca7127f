/*
 * Binds each product that is still waiting for a review. It shows the product image and title, an
 * optional reward line, and a button that opens the review screen for that order's product. The
 * reward text comes from TextFormatUtil and is hidden when it is empty.
 */
package com.jalrirex.framework.module.order.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.order.UnreviewListBean
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.framework.module.order.OrderNavigator
import com.jalrirex.util.TextFormatUtil

class ReviewAdapterPending(data: List<UnreviewListBean>) : BaseQuickAdapter<UnreviewListBean, BaseViewHolder>(2131559007, data) {
    override fun convert(helper: BaseViewHolder, bean: UnreviewListBean?) {
        helper.run {
            getView<RatioImageView>(R.id.iv_order_review_image).setImageUrl(bean?.goods_grid)
            setText(R.id.tv_order_review_name, bean?.goods_title)
            // A missing point_msg is passed as 0. coupon_msg may still be null.
            val reward = TextFormatUtil.format(mContext, bean?.point_msg ?: 0, bean?.coupon_msg)
            // setGone's boolean is visibility, so false hides the reward label when there is no
            // reward text.
            if(TextUtils.isEmpty(reward)){
                setGone(R.id.tv_order_review_price_cp, false)
            }else{
                setGone(R.id.tv_order_review_price_cp, true)
                setText(R.id.tv_order_review_price_cp, reward)
            }

            // The listener is reassigned on every bind, so a recycled row always navigates with
            // its current bean's order_id and goods_id.
            getView<TextView>(R.id.tv_order_review_btn).setOnClickListener {
                OrderNavigator.getInstance().navigateToGoods(mContext, bean?.order_id, bean?.goods_id)
            }
        }
    }

}
