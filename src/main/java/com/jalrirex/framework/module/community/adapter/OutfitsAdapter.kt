/*
 * Shows a feed of outfit posts in a single layout and keeps their like state in sync. convert
 * fills the title, author, avatar, image and like count from each OutfitsBean, and marks the like
 * icon and count as selected when liked is 1. updateLikeState finds a post by id, changes its
 * liked flag and count in place, and requests a rebind of that row. Taps on the like icon and the
 * more button go to the base adapter's child click listener.
 */
package com.jalrirex.framework.module.community.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalrirex.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.community.gsonbean.OutfitsBean
import com.jalrirex.framework.module.community.widget.ZMeAvatarView
import com.jalrirex.framework.widget.PlaceholderDrawableFactory
import com.jalrirex.util.LayoutDirectionUtils
import com.jalrirex.util.MathUtils
import com.jalrirex.util.RecyclerViewUtils

class OutfitsAdapter : BaseMultiItemLoadMoreAdapter<Any, BaseViewHolder>(arrayListOf()) {

    init {
        addItemType(0, R.layout.item_outfits_layout)
        addChildClickViewIds(R.id.img_like, R.id.tv_more)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as OutfitsBean
        // The adapter position picks the placeholder and error drawables, so the placeholder
        // depends on where the post sits in the list.
        val position = holder.adapterPosition

        val tvTitle = holder.getView<TextView>(R.id.tvDesc)

        // Right-to-left layouts show the title unchanged, while other layouts show an empty string
        // when StringUtils.isValid rejects it.
        if (LayoutDirectionUtils.isRtl())
            tvTitle.text = bean.title
        else
            tvTitle.text = if (StringUtils.isValid(bean.title)) bean.title else ""

        // The more icon shows only on posts whose userId matches the signed-in user's id.
        holder.setVisible(R.id.img_more, bean.userId == com.jalrirex.framework.remote.model.UserManager.getInstance().userId)

        holder.setText(R.id.tv_ohter, bean.nickname)

        val zMeAvatarView = holder.getView<ZMeAvatarView>(R.id.iv_avatar)
        zMeAvatarView.setImageUrl(bean.avatar)
        zMeAvatarView.setHonorDrawableUrl(bean.identifyIcon)

        val iv_img = holder.getView<com.jalrirex.framework.widget.RatioImageView>(R.id.iv_img)
        iv_img.setPlaceholderDrawable(PlaceholderDrawableFactory.create(position))
        iv_img.setErrorDrawable(PlaceholderDrawableFactory.create(position))
        iv_img.setImageUrl(bean.picUrl)


        val tvLikeNum = holder.getView<TextView>(R.id.tv_like_num)
        val ivLike = holder.getView<ImageView>(R.id.img_like)


        // The count is blank when it is empty or exactly "0".
        tvLikeNum.text =
            if (!TextUtils.isEmpty(bean.likeCount) && "0" != bean.likeCount) bean.likeCount else ""
        tvLikeNum.isSelected = (bean.liked == 1)

        ivLike.isSelected = (bean.liked == 1)
    }

    /**
     * A view set from outside that is tinted on the next successful like and then cleared.
     */
    @JvmField
    var lastSelectedView: View? = null

    /**
     * Ignores an empty id; otherwise it updates only the first post with a matching id and stops.
     * Example: liking a post whose count is "5" stores "6", while unliking a post at "0" keeps
     * "0", because the count never goes below zero.
     */
    fun updateLikeState(reviewId: String, isLike: Boolean) {
        if (TextUtils.isEmpty(reviewId)) {
            return
        }
        for (i in 0 until itemCount) {
            val bean = getItemOrNull(i) as OutfitsBean?
            if (bean != null) {
                if (reviewId == bean.id) {
                    //更新点赞信息
                    bean.setLiked(if (isLike) 1 else 0)
                    //点赞数量
                    var likeCount = MathUtils.toInt(0, bean.likeCount)
                    likeCount = if (isLike) {
                        likeCount + 1
                    } else {
                        if (likeCount > 0) likeCount - 1 else 0
                    }
                    bean.setLikeCount(likeCount.toString())
                    if (isLike && lastSelectedView != null) {
                        lastSelectedView?.apply {
                            RecyclerViewUtils.tintView(this, Color.parseColor("#FE5269"))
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
