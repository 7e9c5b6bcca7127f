/*
 * Binds each finished review row. It shows the product image, title and attributes, the review
 * text, the overall rating, and a formatted time. All rows use the logged-in user's avatar rather
 * than anything in the item.
 */
package com.jalrirex.framework.module.order.adapter

import androidx.appcompat.widget.AppCompatRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.order.ReviewdListBean
import com.jalrirex.framework.module.community.widget.ZMeAvatarView
import com.jalrirex.framework.remote.model.LoginManager
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.util.DateFormats
import com.jalrirex.util.ParseUtil

class ReviewAdapterFinished(data: List<ReviewdListBean>): BaseQuickAdapter<ReviewdListBean, BaseViewHolder>(2131559006, data) {

    override fun convert(helper: BaseViewHolder, item: ReviewdListBean?) {
        helper.run {
            // Every row shows the current user's avatar, taken from LoginManager and not from the
            // review item.
            getView<ZMeAvatarView>(R.id.iv_user_avatar).setImageUrl(LoginManager.getInstance().avatar)
            getView<RatioImageView>(R.id.iv_order_review_image).setImageUrl(item?.goods_grid)
            // The add time is given in seconds
            val showTime = ParseUtil.toLong(item?.add_time) * 1000
            // showTime is divided back by 1000, so DateFormats gets seconds again. For example, an
            // add_time of "60" becomes 60000 and then 60 again. The date and time text goes into
            // the username view, joined by " at ".
            setText(R.id.tv_order_review_username, DateFormats.format(showTime / 1000, "MMM.dd,yyyy")+" at " + DateFormats.format(showTime / 1000, "HH:mm:ss"))
            setText(R.id.tv_order_review_content, item?.pros)
            setText(R.id.tv_order_review_name,item?.goods_title)
            setText(R.id.tv_order_review_attr, item?.goods_attr_str)
            val rb = getView<AppCompatRatingBar>(R.id.rb_review_item)
            // rate_overall is parsed with ParseUtil before it is applied to the rating bar.
            val score = ParseUtil.toFloat(item?.rate_overall)
            rb.rating = score
            // These child views report taps through the adapter's item-child-click listener rather
            // than the row click.
            addOnClickListener(2131364443,R.id.iv_order_review_image, R.id.tv_order_review_name, R.id.tv_order_review_attr)
        }
    }

}
