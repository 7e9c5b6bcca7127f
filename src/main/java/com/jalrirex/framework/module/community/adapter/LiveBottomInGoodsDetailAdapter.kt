/*
 * Binds each live goods entry to an AttributeProductView row, which loads its own product detail
 * and reviews. A listener set on every bind reports those responses back, and the adapter caches
 * them per product ID. A later rebind of the same product then draws from the cache instead of
 * loading again. Row width depends on the item count: a lone item fills the screen less 12dp on
 * each side, while several items each take 88% of the screen width.
 */
package com.jalrirex.framework.module.community.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.response.product.ProductDetailResponse
import com.jalrirex.bean.response.product.ReviewsResponse
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean
import com.jalrirex.framework.module.community.widget.AttributeProductView
import com.jalrirex.util.ListUtils as CollectionUtils
import com.jalrirex.util.DensityUtils as DimenUtil
import com.jalrirex.util.ScreenUtil

class LiveBottomInGoodsDetailAdapter(goodsBeans: List<CommunityLiveItemsBean.GoodsBean>?) :
    BaseQuickAdapter<CommunityLiveItemsBean.GoodsBean, BaseViewHolder>(
        R.layout.item_live_bottom_in_product_detail,
        goodsBeans
    ) {
    /**
     * Goods ID that gets the trying-on badge and is moved to the front.
     */
    private var tryingOnId: String? = null
    /**
     * Passed to each row on bind. setLiveId triggers no redraw, so only rows bound afterwards
     * receive a new value.
     */
    private var liveId: String? = null

    fun setLiveId(liveId: String?) {
        this.liveId = liveId
    }

    override fun setNewData(goodsBeanList: MutableList<CommunityLiveItemsBean.GoodsBean>?) {
        super.setNewData(goodsBeanList)
        moveTryingOnItemToTop()
    }

    /**
     * Caches keyed by product ID, filled only by the row listener. Nothing in this class clears
     * them.
     */
    private val detailResponses = androidx.collection.ArrayMap<String?, ProductDetailResponse?>()
    private val reviewsResponses = androidx.collection.ArrayMap<String?, ReviewsResponse?>()

    /**
     * Computed once at construction. For example, a 1080px screen with 12dp = 36px gives 1008px
     * for a lone item, and 1080 × 0.88 = 950.4, truncated to 950px, for each of several items.
     */
    private val singleItemWidth = ScreenUtil.getScreenWidth() - DimenUtil.dp2px(12f) * 2
    private val multiItemWidth = (ScreenUtil.getScreenWidth() * 0.88).toInt()
    override fun convert(helper: BaseViewHolder, item: CommunityLiveItemsBean.GoodsBean?) {
        if (item == null) return

        with(helper.itemView) {

            layoutParams.apply {
                // Width is assigned only when it differs, and the params are then set back on the
                // view so the change is laid out.
                if (data.size == 1) {
                    if (width != singleItemWidth)
                        width = singleItemWidth
                } else {
                    if (width != multiItemWidth)
                        width = multiItemWidth
                }
            }.also { helper.itemView.layoutParams = it }
        }

        (helper.itemView as AttributeProductView).apply {
            // The listener is replaced on every bind, so only the row's current binding writes
            // into the caches, keyed by the product ID the view reports.
            setLiveGoodsOperationListener(object : AttributeProductView.GoodsOperationListener {
                override fun onProductDetailLoaded(productId: String?, responseBean: ProductDetailResponse?) {
                    detailResponses[productId] = responseBean
                }

                override fun onReviewsLoaded(productId: String?, reviewsResponse: ReviewsResponse?) {
                    reviewsResponses[productId] = reviewsResponse
                }

            })
            setLiveId(this@LiveBottomInGoodsDetailAdapter.liveId)
            // A missing or null cached detail triggers a fresh load. Only the row at adapter
            // position 0 passes true to loadProductDetail.
            if (detailResponses[item.goodsId] == null) {
                setProductId(item.goodsId)
                loadProductDetail(helper.adapterPosition == 0)
            } else {
                // On the cached path, binds the detail data with whatever reviews are cached,
                // which may still be null if no reviews were reported.
                val detailResponse = detailResponses[item.goodsId]!!
                bindProduct(detailResponse.data, reviewsResponses[item.goodsId])
            }
            if (TextUtils.equals(
                    tryingOnId,
                    item.goodsId
                )
            ) setTryingOnVisible(View.VISIBLE) else setTryingOnVisible(
                View.GONE
            )
        }
    }

    fun setTryingOnId(tryingOnId: String?) {
        this.tryingOnId = tryingOnId
        moveTryingOnItemToTop()
    }

    /**
     * Swaps the first item whose goodsId matches tryingOnId with item 0; for example, [A, B, C]
     * with C gives [C, B, A]. A match at index 0, or no match, only redraws, and an empty list
     * does nothing.
     */
    fun moveTryingOnItemToTop() {
        if (CollectionUtils.isEmpty(data)) return
        val tryingOnItemPosition = data.indexOfFirst { TextUtils.equals(tryingOnId, it.goodsId) }
        if (tryingOnItemPosition <= 0) {
            notifyDataSetChanged()
            return
        }
        val tempGoodBean = data[tryingOnItemPosition]
        data[tryingOnItemPosition] = data[0]
        data[0] = tempGoodBean
        notifyDataSetChanged()
        recyclerView?.scrollToPosition(0)
    }
}
