/*
 * Binds swim product rows, each showing an image, a price and a row of size chips built by hand
 * inside a FlexboxLayout. convert uses a fresh ProductDetailSizeAdapter only to create and bind
 * chip views. It marks the chip whose goods id matches the row's goods as selected and gives every
 * chip a SizeClickListener. markSoldOutSizes edits the size beans already held in data and then
 * redraws every row, so it only affects rows present at call time.
 */
package com.jalrirex.framework.module.product.dialog

import utils.CollectionUtils
import utils.DimenUtils
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import strings.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewSpacingUtils
import com.fz.imageloader.widget.RatioImageView
import com.google.android.flexbox.FlexboxLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jalrirex.R
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.detail.AttrSizeBean
import com.jalrirex.bean.product.detail.GoodsBean
import com.jalrirex.bean.product.detail.ProductDetailBean
import com.jalrirex.framework.module.product.adapter.ProductDetailSizeAdapter
import com.jalrirex.framework.widget.CurrencyTextView
import entity.ProductItem
import listener.SizeClickListener

class SwimTopAndBottomProductAdapter : BaseMultiItemQuickAdapter<ProductItem, BaseViewHolder>(ArrayList()) {

    companion object {
        const val SWIM_ITEM_TYPE = 0
    }

    @JvmField
    var sizeSelectListener: SizeSelectListener? = null


    init {
        // Only SWIM_ITEM_TYPE is registered, so a row gets this layout only when its ProductItem
        // reports that type.
        addItemType(SWIM_ITEM_TYPE, R.layout.item_swim_bottom_top_goods)
        addChildClickViewIds(R.id.view_anchor_main)
    }

    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        val productItem: ProductDetailBean = item.productDetail
        val imageRiv: RatioImageView = holder.getView(R.id.image_riv)
        val goodBean: GoodsBean
        goodBean = productItem.getGoodsBean()
        // Falls back to the goods image when the detail has no image URL of its own.
        imageRiv.setImageUrl(if (TextUtils.isEmpty(productItem.getImageUrl()))
            goodBean.getGoodsImage() else productItem.getImageUrl()
        )
        val productTv: CurrencyTextView = holder.getView(R.id.product_tv)
        productTv.setCurrency(goodBean.getShopPrice())
        val sizeRl: FlexboxLayout = holder.getView(R.id.rl_size)
        val sizeSelectedTv: TextView = holder.getView(R.id.tv_size_select)

        val attrSizeBeanList: List<AttrSizeBean>? = productItem.getSizeList()

        val sizeCount = attrSizeBeanList?.size ?: 0
        sizeRl.visibility = if (sizeCount > 0) View.VISIBLE else View.GONE
        VdsAgent.onSetViewVisibility(sizeRl, sizeRl.visibility)
        // Captured at bind time and handed unchanged to every chip listener of this row.
        val itemPosition: Int = holder.adapterPosition
        if (sizeCount > 0) {
            // Chips are rebuilt on every bind, because a recycled holder's FlexboxLayout may still
            // hold chips from another row.
            sizeRl.removeAllViews()
            val sizeAdapter = ProductDetailSizeAdapter(context, attrSizeBeanList as MutableList<AttrSizeBean>)
            sizeAdapter.bigSize = DimenUtils.dp2px(context, 44f)
            sizeAdapter.smallSize = DimenUtils.dp2px(context, 24f)
            sizeAdapter.setItemPadding(
                DimenUtils.dp2px(context, 12f),
                0,
                DimenUtils.dp2px(context, 12f),
                0
            )
            // Turns true only for a chip whose goods id matches and whose size text is non-empty.
            // With three sizes and no match, the label stays hidden.
            var sizeVisible = false
            (0 until sizeCount).forEach {
                val sizeVh = sizeAdapter.createViewHolder(sizeRl, sizeAdapter.getItemViewType(it))
                val itemView = sizeVh.itemView
                sizeRl.addView(itemView)
                val bean = attrSizeBeanList!![it]
                bean.run {
                    setShowTag(showTag())
                    if (getGoodsId() == goodBean.getGoodsId()) {
                        // The alert view follows the tag flag of the matching size only, and is
                        // shown when showTag() is true.
                        holder.setGone(R.id.rl_alert, !showTag())
                        val size = getSizeText()
                        // Runs before onBindViewHolder below, so this chip is bound with the
                        // selected value already set.
                        sizeAdapter.setSelectedAttrValue(getAttrValue())
                        if (StringUtils.isNotEmpty(size)) {
                            sizeSelectedTv.text = size
                            sizeVisible = true
                        }
                    }
                }
                sizeAdapter.onBindViewHolder(sizeVh, it)
                // The listener gets the row position and the beans so a tap can be tied back to
                // this row.
                itemView.setOnClickListener(SizeClickListener(this, productItem, bean, itemPosition, goodBean, item))
            }
            sizeSelectedTv.visibility = if (sizeVisible) View.VISIBLE else View.GONE
            VdsAgent.onSetViewVisibility(sizeSelectedTv, sizeSelectedTv.visibility)
        } else {
            // With no sizes, both the alert and the selected-size label are hidden.
            holder.setGone(R.id.rl_alert, false)
            ViewSpacingUtils.setVisible(sizeSelectedTv, false)
        }
    }

    /**
     * Marks the sizes whose goods id matches one of the given products as sold out.
     */
    fun markSoldOutSizes(buySkuList: MutableList<ProductBean>?) {
        // A null or empty list returns at once, without notifying the adapter.
        if (buySkuList.isNullOrEmpty()) return
        val products = data
        // For each product, rows are scanned in order and the scan stops at the first row holding
        // a matching size. Only that first match is marked per product.
        buySkuList.forEach { product ->
            var hasChange = false
            val size = products.size
            for (i in 0 until size) {
                val sizeList = products[i].productDetail.getSizeList()
                if (CollectionUtils.isNotEmpty(sizeList)) {
                    sizeList?.firstOrNull { it.getGoodsId() == product.getGoodsId() }?.run {
                        soldOut("0")
                        hasChange = true
                    }
                }
                if (hasChange) {
                    break
                }
            }
        }
        // Redraws the whole list even when no size matched.
        notifyDataSetChanged()
    }

    /**
     * Receives the chosen size text together with its bean.
     */
    interface SizeSelectListener {
        fun onSizeSelected(size: CharSequence, sizeBean: AttrSizeBean)
    }


}
