package com.jalrirex.framework.module.community.adapter

import a6.DimenUtils
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ck.StringUtils
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.community.gsonbean.OutfitsBean
import com.jalrirex.framework.module.community.widget.ZMeAvatarView
import p4.LayoutDirectionUtil
import p4.MathUtils
import ph.RecyclerViewUtils

class OutfitsAdapter : BaseMultiItemLoadMoreAdapter<Any, BaseViewHolder>(arrayListOf()) {

    init {
        addItemType(0, R.layout.item_outfits_layout)
        addChildClickViewIds(R.id.img_like, R.id.tv_more)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as OutfitsBean
        val position = holder.adapterPosition

        val tvTitle = holder.getView<TextView>(R.id.tvDesc)

        if (LayoutDirectionUtil.isRtl(context))
            tvTitle.text = bean.title()
        else
            tvTitle.text = if (StringUtils.isValid(bean.title())) bean.title() else ""

        holder.setVisible(R.id.img_more, bean.showMore())

        holder.setText(R.id.tv_ohter, bean.otherInfo())

        val zMeAvatarView = holder.getView<ZMeAvatarView>(R.id.iv_avatar)
        zMeAvatarView.setImageUrl(bean.avatarUrl())
        zMeAvatarView.setHonorDrawableUrl(bean.honorIconUrl())

        val iv_img = holder.getView<com.jalrirex.framework.widget.RatioImageView>(R.id.iv_img)
        iv_img.setPlaceholderDrawable(DimenUtils.placeholderDrawable(position))
        iv_img.setErrorDrawable(DimenUtils.placeholderDrawable(position))
        iv_img.setImageUrl(bean.cover().url())


        val tvLikeNum = holder.getView<TextView>(R.id.tv_like_num)
        val ivLike = holder.getView<ImageView>(R.id.img_like)


        tvLikeNum.text =
            if (!TextUtils.isEmpty(bean.likeCount()) && "0" != bean.likeCount()) bean.likeCount() else ""
        tvLikeNum.isSelected = (bean.likeStatus() == 1)

        ivLike.isSelected = (bean.likeStatus() == 1)
    }

    var lastSelectedView: View? = null

    fun updateLikeState(reviewId: String, isLike: Boolean) {
        if (TextUtils.isEmpty(reviewId)) {
            return
        }
        for (i in 0 until itemCount) {
            val bean = getItemOrNull(i) as OutfitsBean?
            if (bean != null) {
                if (reviewId == bean.reviewId()) {
                    //更新点赞信息
                    bean.setLikeStatus(if (isLike) 1 else 0)
                    //点赞数量
                    var likeCount = MathUtils.parseInt(0, bean.likeCount())
                    likeCount = if (isLike) {
                        likeCount + 1
                    } else {
                        if (likeCount > 0) likeCount - 1 else 0
                    }
                    bean.setLikeCount(likeCount.toString())
                    if (isLike && lastSelectedView != null) {
                        lastSelectedView?.apply {
                            RecyclerViewUtils.applyColor(this, Color.parseColor("#FE5269"))
                            lastSelectedView = null
                        }
                    }
                    //刷新
                    notifyItemChanged(i, true)
                    break
                }
            }
        }
    }
}
