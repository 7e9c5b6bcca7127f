/*
 * Binds each live-stream goods row: its image, title, shop price, an optional struck-through
 * market price, sold-out state and a trying-on badge. convert chooses the row's look from the
 * item's prices and stock. It sets the colors again on every bind because RecyclerView rows are
 * recycled and would otherwise keep the previous item's colors. The trying-on item is always kept
 * first: setTryingOnId and setNewData both call moveTryingOnItemToTop, which swaps that item into
 * position zero and redraws the whole list.
 */
package com.jalrirex.framework.module.community.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.framework.remote.model.CartManager
import com.jalrirex.util.ListUtils as CollectionUtils
import com.jalrirex.util.DensityUtils as DimenUtil
import com.jalrirex.util.ParseUtil2 as NumberUtil
import com.jalrirex.util.ResourceUtils as ResourceUtil

/**
 * compactLayout decides where the market price sits relative to the shop price, and it stays fixed
 * for the adapter's life.
 */
class CommunityListDetailsItemAdapter(
    private val compactLayout: Boolean
) : BaseQuickAdapter<CommunityLiveItemsBean.GoodsBean, BaseViewHolder>(
    R.layout.community_item_live_details_item
) {
    /**
     * Goods ID of the item being tried on. It is matched with TextUtils.equals, so a null value
     * matches an item whose goodsId is also null.
     */
    private var tryingOnId: String? = null

    /**
     * Stores the ID and then reorders and redraws at once. If no data is set yet, this only
     * records the ID, and the reorder happens on the next setNewData.
     */
    fun setTryingOnId(tryingOnId: String?) {
        this.tryingOnId = tryingOnId
        moveTryingOnItemToTop()
    }

    /**
     * Reorders after the base call so that the new list is already in data when the trying-on item
     * is searched for.
     */
    override fun setNewData(goodsBeanList: MutableList<CommunityLiveItemsBean.GoodsBean>?) {
        super.setNewData(goodsBeanList)
        moveTryingOnItemToTop()
    }

    override fun convert(helper: BaseViewHolder, item: CommunityLiveItemsBean.GoodsBean) {
        helper.getView<RatioImageView>(R.id.iv_community_live_details_item).let {
            it.setImageUrl(item.goodsImg)
        }
        helper.getView<TextView>(R.id.tv_community_live_details_item_name).let {
            it.text = item.goodsTitle
        }
        helper.getView<TextView>(R.id.tv_community_live_find_similar)
        helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_shop_price)
            .let {
                it.setCurrency(item.shopPrice)

            }
        helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_market_price)
            .let { marketPriceTv ->
                marketPriceTv.strikeThrough()

                // A market price above zero counts as a discount: it is shown and the shop price
                // takes the theme color. Otherwise the market price is hidden and the shop price
                // turns dark; for example, marketPrice "0" hides it.
                if (NumberUtil.parseFloat(item.marketPrice) > 0) {
                    marketPriceTv.visibility = View.VISIBLE
                    marketPriceTv.setCurrency(item.marketPrice)
                    helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_shop_price)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.color_theme))
                    val marketPriceTvLayoutParams =
                        marketPriceTv.layoutParams as ConstraintLayout.LayoutParams
                    val shopPriceId =
                        helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_shop_price).id
                    // Compact rows stack the market price under the shop price, start-aligned with
                    // a 2dp gap. Otherwise it sits 4dp to the right and is centered vertically on
                    // the shop price. Each branch unsets the other's constraints so the two
                    // arrangements never combine.
                    if (compactLayout) {
                        marketPriceTvLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                        marketPriceTvLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        marketPriceTvLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
                        marketPriceTvLayoutParams.startToStart = shopPriceId
                        marketPriceTvLayoutParams.topToBottom = shopPriceId
                        marketPriceTvLayoutParams.marginStart = 0
                        marketPriceTvLayoutParams.topMargin = DimenUtil.dp2px(2f)
                    } else {
                        marketPriceTvLayoutParams.topToTop = shopPriceId
                        marketPriceTvLayoutParams.bottomToBottom = shopPriceId
                        marketPriceTvLayoutParams.startToEnd = shopPriceId
                        marketPriceTvLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                        marketPriceTvLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        marketPriceTvLayoutParams.marginStart = DimenUtil.dp2px(4f)
                        marketPriceTvLayoutParams.topMargin = 0
                    }
                    // Assigning the params back makes the view request a new layout with the
                    // changed constraints.
                    marketPriceTv.layoutParams = marketPriceTvLayoutParams
                } else {
                    marketPriceTv.visibility = View.GONE
                    helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_shop_price)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.color_2d2d2d))
                }
            }

        // Stock under one counts as sold out, for example goodsNumber "0". The sold-out label then
        // replaces the buy icon.
        val isSoldOut = NumberUtil.parseInteger(item.goodsNumber) < 1
        helper.setVisible(R.id.tv_community_live_details_item_sold_out, isSoldOut)
        helper.setVisible(R.id.iv_community_live_details_item_buy, !isSoldOut)

        if (isSoldOut) {
            // show find similar button on sold out goods
            val soldOutColor: Int = ResourceUtil.getColor(R.color.color_cccccc)!!
            // Sold-out rows grey out the name and both prices, overriding the colors the price
            // block set above. They also offer a search for similar goods by the item's goodsSn.
            helper.getView<TextView>(R.id.tv_community_live_find_similar).let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    CartManager.getInstance().searchSimilarBySku(mContext, item.goodsSn)
                }
                helper.getView<TextView>(R.id.tv_community_live_details_item_name)
                    .setTextColor(soldOutColor)

                helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_shop_price)
                    .setTextColor(soldOutColor)

                helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_market_price)
                    .setTextColor(soldOutColor)

            }

        } else {
            // A recycled row that was sold out before would keep its grey text, so the normal
            // colors are set back here. This relies on the market price visibility having already
            // been set earlier in this same bind.
            helper.getView<TextView>(R.id.tv_community_live_details_item_name)
                .setTextColor(ResourceUtil.getColor(R.color.color_666666))
            helper.getView<TextView>(R.id.tv_community_live_find_similar).visibility = View.GONE

            // resume shop price text colors on item not sold out
            if (helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_market_price).visibility == View.VISIBLE) {
                helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_shop_price)
                    .setTextColor(ResourceUtil.getColor(R.color.color_theme))

                helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_market_price)
                    .setTextColor(ResourceUtil.getColor(R.color.color_999999))
            } else {
                helper.getView<CurrencyTextView>(R.id.ctv_community_live_details_item_shop_price)
                    .setTextColor(ResourceUtil.getColor(R.color.color_2d2d2d))
            }
        }


        // Only the row whose goodsId matches tryingOnId shows the trying-on badge. Every other row
        // hides it so a recycled row cannot keep a stale badge.
        if (TextUtils.equals(tryingOnId, item.goodsId))
            helper.getView<View>(R.id.tvTryingOn).visibility = View.VISIBLE
        else helper.getView<View>(R.id.tvTryingOn).visibility = View.GONE

        // Registers the buy icon for the adapter's child-click callback. Whoever listens there
        // handles the purchase; this adapter does not.
        helper.addOnClickListener(R.id.iv_community_live_details_item_buy)
    }

    /**
     * Swaps rather than shifts: for [A, B, C, D] with C being tried on, the list becomes [C, B, A,
     * D]. A match at index 0, or no match (-1), only redraws. An empty list returns without any
     * notify.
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
        // Scrolls to the top only after a swap, so the moved item comes into view.
        recyclerView?.scrollToPosition(0)
    }
}
