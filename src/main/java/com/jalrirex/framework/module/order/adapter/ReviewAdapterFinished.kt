package com.jalrirex.framework.module.order.adapter

import androidx.appcompat.widget.AppCompatRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.order.ReviewdListBean
import com.jalrirex.framework.module.community.widget.ZMeAvatarView
import com.jalrirex.framework.remote.model.LoginManager
import com.jalrirex.framework.widget.RatioImageView
import common.app.time.DateUtils
import common.kit.parse.ParseUtil

class ReviewAdapterFinished(data: List<ReviewdListBean>): BaseQuickAdapter<ReviewdListBean, BaseViewHolder>(2131559006, data) {

    override fun convert(helper: BaseViewHolder, item: ReviewdListBean?) {
        helper.run {
            getView<ZMeAvatarView>(R.id.iv_user_avatar).setImageUrl(LoginManager.getInstance().avatar)
            getView<RatioImageView>(R.id.iv_order_review_image).setImageUrl(item?.goodsGrid)
            // The add time is given in seconds
            val showTime = ParseUtil.toLong(item?.addTime) * 1000
            setText(R.id.tv_order_review_username, DateUtils.format("MMM.dd,yyyy",showTime)+" at " + DateUtils.format("HH:mm:ss",showTime))
            setText(R.id.tv_order_review_content, item?.pros)
            setText(R.id.tv_order_review_name,item?.goodsTitle)
            setText(R.id.tv_order_review_attr, item?.goodsAttrStr)
            val rb = getView<AppCompatRatingBar>(R.id.rb_review_item)
            val score = ParseUtil.toFloat(item?.rate_overall)
            rb.rating = score
            addOnClickListener(2131364443,R.id.iv_order_review_image, R.id.tv_order_review_name, R.id.tv_order_review_attr)
        }
    }

}
