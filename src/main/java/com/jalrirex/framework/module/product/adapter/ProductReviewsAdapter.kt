/*
 * Renders a product's review section as a multi-type list in which every item is a
 * CommunityListItem. Type 4100 shows the rating summary and size chart from a ReviewsResponse,
 * 4097 shows a filter bar, and 4098 shows one review from a ReviewBean. The filter bar highlights
 * the tab that matches selectedFilter, and setSelectedFilter rebinds only filter-bar rows. Taps on
 * tabs, the sort indicator, pictures and the more-reviews link are not acted on here; they are
 * forwarded to ReviewActionListener or OnPicClickListener.
 */
package com.jalrirex.framework.module.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvato.view.widget.LinearLineWrapLayout
import com.jalrirex.R
import com.jalrirex.bean.product.ReviewBean
import com.jalrirex.bean.response.product.ReviewsResponse
import com.jalrirex.framework.module.community.widget.ReviewSizeChartView
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.framework.widget.RotateIndicatorTextView
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import com.jalrirex.bean.community.CommunityListItem
import com.jalrirex.util.ParseUtil2
import com.jalrirex.util.StringUtils
import com.jalrirex.bean.product.WearingInfo
import java.util.ArrayList

class ProductReviewsAdapter : BaseMultiItemLoadMoreAdapter<Any, BaseViewHolder>(ArrayList()) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * 0 selects the rating tab, 1 the time tab and 2 the search box, matching the indices sent to
     * onTabSelected.
     */
    private var selectedFilter = 0

    init {
        // Each type code is mapped to its layout, and convert switches on the same codes through
        // itemViewType.
        addItemType(4100, 2131559003)
        addItemType(4097, 2131559001)
        addItemType(4099, 2131558497)
        addItemType(4098, 2131559030)
    }

    /**
     * When this is null, taps on the tabs, the sort indicator and the more-reviews link do
     * nothing.
     */
    var actionListener : ReviewActionListener? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a CommunityListItem or this cast throws, including filter-bar rows
        // whose value is never read.
        val bean = item as CommunityListItem
        when (holder.itemViewType) {
            4097 -> {
                val searchReviewsLayout = holder.getView<ConstraintLayout>(R.id.cl_search_layout)
                val searchInputView = holder.getView<TextView>(R.id.et_search_keyword)
                val tvRating = holder.getView<TextView>(R.id.tv_reviews_rating)
                val tvTime = holder.getView<TextView>(R.id.tv_reviews_time)
                val codeSortTextView = holder.getView<RotateIndicatorTextView>(R.id.tv_code_sort_text_view)
                tvRating.isSelected = false
                tvTime.isSelected = false
                // For values 0 to 2 exactly one view is selected; any other value leaves all three
                // unselected.
                tvRating.isSelected = selectedFilter == 0
                tvTime.isSelected = selectedFilter == 1
                searchInputView.isSelected = selectedFilter == 2
                // This is read only at bind time, so a change to filterVisible shows up after the
                // row is rebound.
                searchInputView.visibility = if (filterVisible) View.VISIBLE else View.GONE
                // Taps only report the index; the highlight changes once the owner calls
                // setSelectedFilter, which rebinds this row.
                searchInputView.setOnClickListener { v -> actionListener?.onTabSelected(2)}
                tvRating.setOnClickListener { v ->
                    actionListener?.onTabSelected(0)
                }

                tvTime.setOnClickListener { v ->
                    actionListener?.onTabSelected(1)
                }
                codeSortTextView.setOnClickListener { v ->
                    actionListener?.onLayoutChanged(searchReviewsLayout)
                }
            }
            4100 -> {
                val materialRatingBar =
                    holder.getView<MaterialRatingBar>(R.id.item_community_product_reviews_rating_bar)
                val goodsStarTextView =
                    holder.getView<TextView>(R.id.item_community_product_reviews_star_text)
                val reviewsNumTextView =
                    holder.getView<TextView>(R.id.item_community_product_reviews_reviews_text)
                val sizeChartView = holder.getView<ReviewSizeChartView>(R.id.item_view_size_chart)
                // Type 4100 rows must carry a ReviewsResponse as their value.
                val reviewsBean = bean.value as ReviewsResponse
                // The same rateAverage string is parsed for the stars and shown as-is in the text
                // view.
                materialRatingBar.rating = ParseUtil2.parseFloat(reviewsBean.rateAverage)
                reviewsNumTextView.text = reviewsBean.rateAverage
                // reviewCount is turned into a string before it is formatted into the count text.
                goodsStarTextView.text =
                    context.getString(R.string.reviews_count_format_9r, reviewsBean.reviewCount.toString())
                sizeChartView.setSizeOverAll(reviewsBean.sizeOverAll)
            }
            4098 -> {
                val reviewComment = bean.value as ReviewBean
                holder.setText(R.id.tv_review, reviewComment.nickname)
                // Both branches set visibility because a reused holder may carry the previous
                // review's state; a null or empty attrStrs hides the title.
                if (reviewComment.attrStrs.isNullOrEmpty()) {
                    holder.setGone(R.id.tv_review_title, true)
                } else {
                    holder.setGone(R.id.tv_review_title, false)
                    holder.setText(R.id.tv_review_title, reviewComment.attrStrs)
                }

                holder.setText(R.id.item_tv_product_comment, reviewComment.date)

                //收藏数量
                val tvCollect = holder.getView<TextView>(R.id.item_tv_product_collect)

                //评分，数量
                val bar = holder.getView<RatingBar>(R.id.item_product_comment_rb)

                //评论内容
                val tvContent = holder.getView<TextView>(R.id.item_tv_review_content)
                // A new long-press listener is created on each bind from the content view and this
                // adapter.
                tvContent.setOnLongClickListener(ReviewContentLongClickListener(tvContent, this))

                //评论图片
                val llPic = holder.getView<LinearLineWrapLayout>(R.id.ll_pics)
                val medias = reviewComment.imgs
                // The row is cleared first because a reused holder still holds the previous
                // review's pictures; without this they would pile up.
                llPic.removeAllViews()
                if (medias == null || medias.size == 0) {
                    llPic.visibility = View.GONE
                } else {
                    llPic.visibility = View.VISIBLE
                    val size = medias.size
                    for (i in 0 until size) {
                        val media = medias[i]
                        val imageView = LayoutInflater.from(context)
                            .inflate(2131558905, llPic, false) as RatioImageView
                        imageView.setTag(R.id.tag_position, i)
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        imageView.setImageUrl(media.originPic)
                        // The original picture URL captured for this index is forwarded; with no
                        // listener set, the tap does nothing.
                        imageView.setOnClickListener {
                            // 查看图片
                            onPicClickListener?.onPicClick(it, media.originPic)
                        }
                        llPic.addView(imageView)
                    }
                }

                //星级评分
                bar.rating = ParseUtil2.parseFloat(reviewComment.formattedRate)

                tvCollect.visibility = View.GONE

                //评论内容
                tvContent.text = StringUtils.formatContent(reviewComment.content)

                ////--------穿着信息
                var tvWearingInfoEmpty = holder.getView<Group>(R.id.wearing_info_empty)

                //穿着信息
                var llWearingInfo = holder.getView<LinearLineWrapLayout>(R.id.ll_wearing_infos)
                // Cleared for the same holder-reuse reason as the picture row.
                llWearingInfo.removeAllViews()
                val wearingInfoBean = reviewComment.reviewSize
                // With no reviewSize, or with an empty overallFit, the whole wearing section is
                // hidden even if measurements exist.
                if (wearingInfoBean == null || wearingInfoBean.overallFit.isNullOrEmpty()) {
                    tvWearingInfoEmpty.visibility = View.GONE
                    llWearingInfo.visibility = View.GONE
                } else {
                    tvWearingInfoEmpty.visibility = View.VISIBLE

                    // 合身程度（overall_fit 为显示文字，与评论图片页相同）
                    holder.setText(R.id.tv_tag, wearingInfoBean.overallFit)

                    val isBustShow = StringUtils.isNotEmpty(wearingInfoBean.bust)
                    // True when height is non-empty; it gates the height entry below.
                    val floatingDividerType = StringUtils.isNotEmpty(wearingInfoBean.height)
                    val isSizeShow = StringUtils.isNotEmpty(wearingInfoBean.waist)
                    val isWeightShow = StringUtils.isNotEmpty(wearingInfoBean.weight)

                    // When overallFit is set but all four measurements are empty, the fit tag
                    // still shows while the measurement row is hidden.
                    if (!(isBustShow || floatingDividerType || isSizeShow || isWeightShow)) {
                        //如果都没有内容，则不显示
                        llWearingInfo.visibility = View.GONE
                    } else {

                        // Entries keep the order bust, height, waist, weight; a review with only
                        // height and weight yields two entries in that order.
                        val wi = ArrayList<WearingInfo>()

                        if (isBustShow) {
                            wi.add(WearingInfo(context.getString(R.string.review_wearing_bust_9r), wearingInfoBean.bust))
                        }

                        if (floatingDividerType) {
                            wi.add(WearingInfo(context.getString(R.string.review_wearing_height_9r), wearingInfoBean.height))
                        }

                        if (isSizeShow) {
                            wi.add(WearingInfo(context.getString(R.string.review_wearing_waist_9r), wearingInfoBean.waist))
                        }

                        if (isWeightShow) {
                            wi.add(WearingInfo(context.getString(R.string.review_wearing_weight_9r), wearingInfoBean.weight))
                        }

                        //有其中一项，显示
                        llWearingInfo.visibility = View.VISIBLE
                        // WearingInfoAdapter serves only as a view factory: each entry's holder is
                        // created and bound by hand, and its itemView is added straight to the
                        // wrap layout without any RecyclerView.
                        val adapter = WearingInfoAdapter(context, wi)
                        val size1 = wi.size
                        for (i in 0 until size1) {
                            val vHolder = adapter.createViewHolder(
                                llWearingInfo,
                                adapter.getItemViewType(i)
                            )
                            val itemView = vHolder.itemView
                            adapter.onBindViewHolder(vHolder, i)
                            llWearingInfo.addView(itemView)
                        }
                    }

                }
                ////-----------更多评论
                var tvMore = holder.getView<TextView>(R.id.tv_go_more_review)
                // The label is the localized text followed by " >", and the next line underlines
                // it through its paint flag.
                tvMore.text = getString(R.string.review_more_9r) + " >"
                tvMore.paint.isUnderlineText = true
                holder.setOnClickListener(R.id.tv_go_more_review) {
                    actionListener?.onSortChanged(reviewComment.content)
                }
            }
        }
    }

    /**
     * Stores the new filter and notifies only positions whose item type is 4097, so summary and
     * review rows are not rebound. Every item must be a CommunityListItem or the cast throws.
     */
    fun setSelectedFilter(selectedFilter: Int) {
        this.selectedFilter = selectedFilter
        for (i in data.indices) {
            val item = data[i] as CommunityListItem
            if (item.type == 4097) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Setting this does not notify; filter-bar rows pick it up on their next bind, such as the one
     * setSelectedFilter triggers.
     */
    var filterVisible : Boolean = false

    // 评论类型：0 全部，1 带图（评论页 ReviewsFragment 的 type）
    var filterType : String = "0"

    // 点评论图片（评论页打开评论图片查看页）
    var onPicClickListener : OnPicClickListener? = null

    /**
     * Called with the tapped picture view and its original URL, which may be null.
     */
    interface OnPicClickListener {
        fun onPicClick(view: View, originPic: String?)
    }

    var searchText : String = ""

    /**
     * onTabSelected receives 0, 1 or 2 for the rating tab, time tab and search box.
     * onLayoutChanged receives the filter bar's search layout. onSortChanged is fired by the
     * more-reviews link with the review's content.
     */
    interface ReviewActionListener{
        fun onSortChanged(sortType: String)
        fun onLayoutChanged(mainFiltersLayout: ConstraintLayout)
        fun onTabSelected(filterType: Int)
    }
}
