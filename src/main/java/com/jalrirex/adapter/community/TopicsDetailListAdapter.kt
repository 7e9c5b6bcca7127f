/*
 * Binds community posts into two row layouts, a ranked list row and a grid card, chosen by each
 * holder's view type, and registers the child views whose taps go to the base adapter's
 * child-click listener. Both binders build the body text by joining the post's topic labels with
 * its content, and fall back to placeholders when a post has no picture. The update methods change
 * the stored beans in place and then refresh rows. A like also floats a "+1" over currentPriseView
 * when a caller has set it beforehand.
 */
package com.jalrirex.adapter.community

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.util.ObjectConverter
import com.fz.common.view.utils.toDimensionInt
import androidx.core.content.ContextCompat
import com.jalrirex.util.ScreenUtils2
import com.jalrirex.R
import com.jalrirex.bean.community.CommunityPostBean
import com.jalrirex.bean.community.ReviewPicBean
import com.jalrirex.framework.module.community.activity.TopicslistsActivity
import com.jalrirex.framework.widget.PlaceholderDrawableFactory
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.util.AnimationUtil
import com.jalrirex.util.TimeFormatter
import com.jalrirex.view.widget.CircleImageView
import com.jalrirex.view.widget.tags.TagTextView

class TopicsDetailListAdapter :
    BaseMultiItemLoadMoreAdapter<CommunityPostBean, BaseViewHolder>(ArrayList()) {
    /**
     * Held by updateFollowState while it scans and changes the items.
     */
    val lock = Any()
    /**
     * View that the "+1" animation floats over on the next like update, which then resets it to
     * null so the animation plays once.
     */
    var currentPriseView: View? = null

    init {
        // Maps each view type to its row layout, and convert switches on the same constants.
        addItemType(TYPE_LIST, R.layout.item_topics_list)
        addItemType(TYPE_GRID, R.layout.item_topics_grid)

        // Taps on these ids are not handled here but reported to the adapter's child click
        // listener.
        addChildClickViewIds(
            R.id.user_photo,
            R.id.user_nickname,
            R.id.tv_time,
            R.id.tv_follow,
            R.id.tv_like_value,
            R.id.tv_reply_count,
            R.id.comment,
            R.id.prise,
            R.id.iv_like
        )
    }

    override fun convert(holder: BaseViewHolder, item: CommunityPostBean) {
        // A holder of any other view type is left unbound.
        when (holder.itemViewType) {
            TYPE_LIST -> {
                bindListItem(holder, item)
            }
            TYPE_GRID -> {
                // The adapter position picks the placeholder drawable for this card.
                bindGridItem(holder, item, holder.adapterPosition)
            }
        }
    }

    fun bindListItem(
        viewHolder: BaseViewHolder,
        detailListBean: CommunityPostBean
    ) {
        // The layout position sets the ranking badge, so the first three rows get I, II and III
        // wherever the posts came from.
        val position = viewHolder.layoutPosition
        val user_photo = viewHolder.getView<CircleImageView>(R.id.user_photo)
        val user_nickname = viewHolder.getView<TextView>(R.id.user_nickname)
        val tv_time = viewHolder.getView<TextView>(R.id.tv_time)
        val tv_follow = viewHolder.getView<TextView>(R.id.tv_follow)
        val image = viewHolder.getView<RatioImageView>(R.id.image)
        val tv_ranking = viewHolder.getView<TextView>(R.id.tv_ranking)
        val mTagTextView = viewHolder.getView<TagTextView>(R.id.tv_content)
        val tv_like_value = viewHolder.getView<TextView>(R.id.tv_like_value)
        val tv_reply_count = viewHolder.getView<TextView>(R.id.tv_reply_count)
        val reviewPic = detailListBean.reviewPic
        // Only the first picture is shown, and a post with none gets the default image.
        if (reviewPic != null && reviewPic.size > 0) {
            image.setImageUrl(reviewPic[0].picUrl)
        } else {
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setImageResource(R.drawable.default_pic_260_260)
        }
        tv_time.text = TimeFormatter.format(detailListBean.addTime)
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the follow state changes.
        tv_follow.visibility =
            if (detailListBean.isFollow == 1) View.INVISIBLE else View.VISIBLE
        // 排名
        if (position < 3) {
            tv_ranking.visibility = View.VISIBLE
            // Position is 0 to 2 here, so the else branch covers position 2.
            when (position) {
                0 -> {
                    tv_ranking.setText(R.string.number_I_)
                }

                1 -> {
                    tv_ranking.setText(R.string.number_II_)
                }

                else -> {
                    tv_ranking.setText(R.string.number_III_)
                }
            }
        } else {
            tv_ranking.visibility = View.GONE
        }
        // 用户头像
        user_photo.setImageUrl(detailListBean.avatar)
        // 标签
        val idString: List<String> = detailListBean.topicList ?: emptyList()
        // Each topic gets a trailing space and the content follows, e.g. topics ["a","b"] and
        // content "hi" give "a b hi".
        val strBuilder = StringBuilder()
        for (topicContent in idString) {
            strBuilder.append(topicContent).append(" ")
        }
        // Set again on each bind, replacing any listener from an earlier item. A tapped tag opens
        // TopicslistsActivity with that tag as "topic_label".
        mTagTextView.setOnTagClickListener {
            val intentT = Intent(context, TopicslistsActivity::class.java)
            intentT.putExtra("topic_label", it)
            context.startActivity(intentT)
        }
        strBuilder.append(detailListBean.content)
        if (strBuilder.isNotEmpty()) {
            mTagTextView.visibility = View.VISIBLE
            // The trim drops the space left after the last topic when the content is empty, e.g.
            // "a " becomes "a".
            mTagTextView.text = strBuilder.toString().trim { it <= ' ' }
        } else {
            mTagTextView.visibility = View.GONE
        }
        user_nickname.text = if (detailListBean.nickname.isNullOrEmpty()) "" else detailListBean.nickname
        // A missing or "0" count shows as blank text, so zero is never displayed.
        tv_like_value.text = if (detailListBean.likeCount.isNullOrEmpty() || detailListBean.likeCount == "0") "" else detailListBean.likeCount
        tv_like_value.isSelected = (detailListBean.isLiked == 1)
        tv_reply_count.text = detailListBean.replyCount
    }

    fun bindGridItem(viewHolder: BaseViewHolder, detailListBean: CommunityPostBean?, position: Int) {
        val imageView = viewHolder.getView<RatioImageView>(R.id.iv)
        val iv_head = viewHolder.getView<CircleImageView>(R.id.iv_head)
        val tv_like_count = viewHolder.getView<TextView>(R.id.tv_like_count)
        val tv_content = viewHolder.getView<TextView>(R.id.tv_content)
        val tv_user_name = viewHolder.getView<TextView>(R.id.tv_user_name)
        val iv_like = viewHolder.getView<ImageView>(R.id.iv_like)

        val padding = context.toDimensionInt(12)
        // Two columns with three 12dp gaps, e.g. a 1080px screen with 12dp equal to 36px gives
        // (1080 - 108) / 2 = 486px.
        val hw = (ScreenUtils2.getScreenWidth() - padding * 3) / 2
        val params = imageView.layoutParams
        params.width = hw
        if (detailListBean != null) {
            val reviewPic = detailListBean.reviewPic
            if (reviewPic != null && reviewPic.size > 0) {
                val picBean: ReviewPicBean = reviewPic[0]
                // Both dimensions must be positive, which avoids dividing by zero; otherwise the
                // card is square.
                if (picBean.width > 0.0 && picBean.height > 0.0) {
                    // Keeps the picture's aspect ratio, e.g. a 600x800 picture at width 486 gets
                    // height 486 * 800 / 600 = 648.
                    params.height = (hw * picBean.height / picBean.width).toInt()
                } else {
                    params.height = hw
                }
                imageView.layoutParams = params
                // The same position-based drawable serves while loading and on failure.
                imageView.placeholderDrawable = PlaceholderDrawableFactory.create(position)
                imageView.errorDrawable = PlaceholderDrawableFactory.create(position)
                imageView.setImageUrl(picBean.picUrl)
            } else {
                params.height = hw
                imageView.layoutParams = params
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setImageDrawable(PlaceholderDrawableFactory.create(position))
            }
            iv_head.setImageUrl(detailListBean.avatar)
            val idString: List<String> = detailListBean.topicList ?: emptyList()//标签
            val strBuilder = StringBuilder()
            for (topicContent in idString) {
                strBuilder.append(topicContent)
                strBuilder.append(" ")
            }
            strBuilder.append(detailListBean.content)
            if (strBuilder.isNotEmpty()) {
                tv_content.visibility = View.VISIBLE
                tv_content.text = strBuilder.toString().trim { it <= ' ' }
            } else {
                tv_content.visibility = View.GONE
            }
            tv_user_name.text = if (detailListBean.nickname.isNullOrEmpty()) "" else detailListBean.nickname
            tv_like_count.text = if (detailListBean.likeCount.isNullOrEmpty() || detailListBean.likeCount == "0") "" else detailListBean.likeCount
            tv_like_count.isSelected = (detailListBean.isLiked == 1)
            // The count text and the heart icon both take the liked state as their selected state.
            iv_like.isSelected = (detailListBean.isLiked == 1)
        }
    }

    /**
     * Changes every post by this user, since one author can have several rows. Then it does one
     * full refresh, and only when something matched. An empty id is ignored.
     */
    fun updateFollowState(userId: String, isFollow: Boolean) {
        if (userId.isEmpty()) return
        synchronized(lock){
            var hasUpdate = false
            for (i in 0 until itemCount) {
                val detailListBean = getItemOrNull(i)
                if (detailListBean != null && userId == detailListBean.userId) {
                    detailListBean.isFollow = if (isFollow) 1 else 0
                    hasUpdate = true
                }
            }
            if (hasUpdate) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only the first post with this id is updated, and the method then returns.
     */
    fun updateLikeState(reviewId: String, isLiked: Boolean) {
        if (reviewId.isEmpty()) return
        for (i in 0 until itemCount) {
            val detailListBean = getItemOrNull(i)
            if (detailListBean != null && reviewId == detailListBean.reviewId) {
                detailListBean.isLiked = if (isLiked) 1 else 0
                var count: Int = ObjectConverter.toInt(detailListBean.likeCount)
                // A like adds one, e.g. "12" becomes "13". An unlike subtracts one but never goes
                // below 0.
                if (isLiked) {
                    count++
                } else {
                    if (count > 0) {
                        count--
                    } else {
                        count = 0
                    }
                }
                detailListBean.likeCount = count.toString()
                // Only a like, not an unlike, plays the floating "+1".
                if (isLiked) {
                    val priseView = currentPriseView
                    if (priseView != null) {
                        AnimationUtil.showFloatingText(priseView, "+1", ContextCompat.getColor(context, R.color.orange_ff6600), 20)
                        currentPriseView = null
                    }
                }
                notifyItemChanged(i)
                return
            }
        }
    }

    companion object {
        /**
         * Values must stay distinct so convert and addItemType agree on which layout each type
         * uses.
         */
        private const val TYPE_LIST = 11
        private const val TYPE_GRID = 12
    }
}
