/*
 * Drives a tree-shaped add-to-cart list of ProductNode rows, where each product card shows its
 * image, price, a wrapping size grid and a row of color swatches. convert chooses among three
 * paths: nested rows deeper than one level, and cards that have a super node, both show suit piece
 * sizes through bindSuitSizes; plain cards build their grid from their own sku list.
 * bindStockLabel and bindSlideSizeTip then drive the out-of-stock label and the size tip strip
 * from the chosen size. The chosen piece size for each card lives in suitSelections, which
 * bindSuitSizes reads and rewrites on every bind.
 */
package com.jalrirex.framework.module.product.dialog

import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import viewext.addItemDecorationIfNeed

import utils.dp2px
import utils.dpToPx
import utils.isNotNullOrEmpty

import listeners.ColorClickListener
import listeners.SizeClickListener
import listeners.SuitSizeClickListener

import nodes.ProductNode

import strings.hasText

import com.chad.library.adapter.base.node.BaseMultiNodeAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.setRecyclerViewBottomMargin
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jalrirex.MainApplication
import com.jalrirex.R
import com.jalrirex.bean.product.SlideSizeTip
import com.jalrirex.bean.product.detail.AttrColorBean
import com.jalrirex.bean.product.detail.AttrSizeBean
import com.jalrirex.bean.product.detail.SuitSizeGoodsBean
import com.jalrirex.framework.module.product.adapter.ProductDetailSizeAdapter
import com.jalrirex.framework.module.product.adapter.SlideSizeTipAdapter
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView

import screen.ScreenUtils

import res.ResDimenUtils
import res.getStringRes
import res.withinMin

import decoration.SpacingItemDecoration

import colors.ColorAdapter

class MatchPurchaseAddToCartProductAdapter :
    BaseMultiNodeAdapter<ProductNode>(data = mutableListOf()) {

    companion object {
        /**
         * Zero-stock marker that bindStockLabel compares against to choose the label text.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Hides the label only when both counts are positive. Otherwise it shows the label and
         * checks color first: (size 1, color 0) or (0, 0) gives product_sku_out_stock, and (0, 5)
         * gives product_sku_colro_no_stock. A negative count with no zero, such as (-1, 5), shows
         * the label with empty text. A null view does nothing.
         */
        @JvmStatic
        fun bindStockLabel(selectedOutOfStockTextView: TextView?, stockSize: Int, stockColor: Int) {
            if (selectedOutOfStockTextView == null) return
            //尺码和颜色均有库存
            val oneStock = stockSize > 0 && stockColor > 0
            if (oneStock) {
                selectedOutOfStockTextView.isVisible = false
            } else {
                selectedOutOfStockTextView.isVisible = true
                selectedOutOfStockTextView.text = when {
                    (stockColor == DEFAULT_VALUE) -> getStringRes(R.string.product_sku_out_stock, selectedOutOfStockTextView)
                    (stockSize == DEFAULT_VALUE) -> getStringRes(R.string.product_sku_colro_no_stock, selectedOutOfStockTextView)
                    else -> ""
                }
            }
        }
    }

    /**
     * Callbacks carry the previous value and the newly picked bean. This adapter never calls them
     * itself and only hands the listener to ColorClickListener.
     */
    interface OnAttrSelectedListener {
        fun onSizeSelected(oldSize: CharSequence, bean: AttrSizeBean)
        fun onColorSelected(oldColor: CharSequence, bean: AttrColorBean)
    }

    /**
     * When null, color swatches are bound without click handlers.
     */
    var listener: OnAttrSelectedListener? = null

    init {
        // Both view types inflate the same layout. convert tells rows apart by tree depth and
        // super node, not by view type.
        addItemType(4353, R.layout.item_product)
        addItemType(4354, R.layout.item_product)
        // Registers these ids so taps on the remove button and the cover reach the host's child
        // click handling.
        addChildClickViewIds(R.id.remove_btn, R.id.iv_product_image)
    }

    /**
     * Created on the first plain size-grid bind and then shared by every size RecyclerView.
     */
    private var flexDecoration: FlexboxItemDecoration? = null

    /**
     * Read once when the adapter is constructed and used only for the tip overflow check.
     */
    private val screenWidth = ScreenUtils.getScreenWidth(MainApplication.getInstance())

    /**
     * Fills the horizontal tip strip for the chosen size and decides between the strip and plain
     * description text. With more than one tip, the strip shows and tv_desc hides. Otherwise the
     * strip and ll_desc hide, and tv_desc shows only when the description has text.
     */
    private fun bindSlideSizeTip(
        description: String?,
        tipBean: SlideSizeTip?,
        holder: BaseViewHolder
    ) {
        val holderSlideTipRecyclerView = holder.getView<RecyclerView>(R.id.rv_size_tip)
        // A null tip bean gives an empty list, which falls into the description-only branch.
        val slideSizeList = tipBean?.getTipList() ?: mutableListOf()
        holderSlideTipRecyclerView.layoutManager =
            CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        // Adding the decoration only when none exists stops repeated binds of a recycled row from
        // stacking spacing.
        if (holderSlideTipRecyclerView.itemDecorationCount == 0) {
            holderSlideTipRecyclerView.addItemDecoration(SpacingItemDecoration(context).apply {
                includeEdge = false
            })
        }
        val slideSizeTipAdapter = SlideSizeTipAdapter(slideSizeList)
        slideSizeTipAdapter.clickable = false
        holderSlideTipRecyclerView.adapter = slideSizeTipAdapter
        // Passing measure(0, 0) gives UNSPECIFIED specs, so measuredWidth is the strip's natural
        // width. ll_desc shows when that width exceeds the screen width minus app_gap.
        holderSlideTipRecyclerView.measure(0, 0)
        holder.setVisible(
            R.id.ll_desc,
            holderSlideTipRecyclerView.measuredWidth > screenWidth - ResDimenUtils.getDimenPx(context, R.dimen.app_gap)
        )
        holder.setText(
            R.id.tv_desc, if (description.hasText()) description else ""
        )
        // The ll_desc result from the measurement survives only in this multi-tip branch; the
        // other branch always hides it.
        if (slideSizeList.isNotNullOrEmpty() && slideSizeList.size > 1) {
            holder.setVisible(R.id.tv_desc, false)
            holder.setVisible(R.id.rv_size_tip, true)
        } else {
            holder.setVisible(R.id.rv_size_tip, false)
            holder.setVisible(R.id.ll_desc, false)
            holder.setVisible(R.id.tv_desc, description.hasText())
        }
    }

    /**
     * 是否已选中所有套装尺码（若有）
     */
    private fun isSuitSelected(suitKey: String): Boolean {
        // The same string serves as the node key here and as the outer key of suitSelections
        // below. A missing node leads to the else branch and returns false.
        val productDetailBean = (data.find { it.key == suitKey } as? ProductNode)?.productDetail
        val suitSizeList = productDetailBean?.suitSizeGoodsList
        return if (!suitSizeList.isNullOrEmpty()) {
            // Each piece needs a non-null, available pick: 3 pieces with 2 available picks gives 2
            // != 3, so false. Missing selections give null, which is also false.
            val size = suitSelections[suitKey]?.values?.filterNotNull()
                ?.filter { it.isAvailable() }
            size?.size == suitSizeList.size
        } else {
            (productDetailBean?.getStockNum() ?: 0) > 0 && productDetailBean?.getSaleStatus() == 1
        }
    }

    /**
     * Map<mainId, Map<suitKey, SuitSizeGoodsBean>>
     */
    val suitSelections = mutableMapOf<String, MutableMap<String, SuitSizeGoodsBean?>>()

    /**
     * A row deeper than one level is a suit piece row with a hidden square cover, its name and its
     * sizes. Every other row is a full card with an 80x106 cover, price, remove button and colors.
     */
    override fun convert(holder: BaseViewHolder, item: ProductNode) {
        val coverView = holder.getView<RatioImageView>(R.id.iv_product_image)
        val layoutParams = coverView.layoutParams as ConstraintLayout.LayoutParams
        // Read once and handed to every size, suit and color click listener created during this
        // bind.
        val position = holder.bindingAdapterPosition
        with(item.goods) {
            val coverUrl = getImageUrl()
            //子级商品
            if (item.getTreeDepth() > 1) {
                // isInvisible keeps the 80dp square's space in the layout while drawing nothing;
                // the image URL is never set for these rows.
                coverView.isInvisible = true
                layoutParams.apply {
                    width = dpToPx(80f)
                    height = dpToPx(80f)
                    dimensionRatio = "1:1"
                }

                holder.setVisible(R.id.tv_product_size, true)
                holder.setVisible(R.id.tv_product_price, false)
                holder.setVisible(R.id.remove_btn, false)
                holder.setVisible(R.id.colorLayout, false)
                holder.setVisible(R.id.tv_desc, true)
                holder.setText(R.id.tv_product_size, getGoodsName())
                // Piece rows pass their own suitKey and suit list, with their own key as mainId.
                bindSuitSizes(item.suitKey, holder, position, item.key, item.suitSizeList)
            } else {
                layoutParams.apply {
                    width = dpToPx(80f)
                    height = dpToPx(106f)
                    dimensionRatio = "80:106"
                }

                coverView.isVisible = true
                val rootView = holder.itemView

                val bottomMargin = dpToPx(12f)
                (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
                val superNode = item.superNode
                val superGoods = superNode?.goods
                // The size name label and the description show only for parent nodes.
                holder.setVisible(R.id.tv_product_size, item.isParent())
                holder.setVisible(R.id.remove_btn, true)
                holder.setVisible(R.id.tv_product_price, true)
                holder.setVisible(R.id.colorLayout, true)
                holder.setVisible(R.id.tv_desc, item.isParent())
                val hasSuperGoods = superGoods != null
                // A card under a super node shows the super goods name and the super node's suit
                // pieces, but keeps its own key as mainId, so picks are stored per card.
                if (superNode != null && superGoods != null) {
                    holder.setText(R.id.tv_product_size, superGoods.getGoodsName())
                    bindSuitSizes(superNode.suitKey, holder, position, item.key, superNode.suitSizeList)
                } else {
                    val skuList = item.sizeList
                    val haveAttrColor = item.getHasChildren()
                    val sizeRecyclerView = holder.getView<RecyclerView>(R.id.rv_size)
                    setRecyclerViewBottomMargin(dpToPx(12f), sizeRecyclerView)
                    if (skuList.isNotNullOrEmpty()) {
                        sizeRecyclerView.isVisible = true
                        // Matches by goods id. If the current goods is absent, this is null and no
                        // size is selected in the grid.
                        val selectedSize =
                            skuList.firstOrNull { it.getGoodsId() == getGoodsId() }
                        // A new size adapter is built on every bind, so nothing kept inside it
                        // survives rebinding.
                        val productDetailSizeAdapter =
                            ProductDetailSizeAdapter(context, skuList.toMutableList())


                        val sizeOutOfStockTextView =
                            holder.getViewOrNull<TextView>(R.id.tv_selected_out_of_stock)

                        // Both counts get the same 0 or 1. An in-stock match hides the label; a
                        // missing or out-of-stock match shows product_sku_out_stock, because color
                        // is checked first.
                        val selectedOutOfStockSize = selectedSize?.isInStock() == true
                        bindStockLabel(
                            sizeOutOfStockTextView,
                            if (selectedOutOfStockSize) 1 else 0,
                            if (selectedOutOfStockSize) 1 else 0
                        )

                        productDetailSizeAdapter.setSelectedValue(selectedSize?.getSizeValue())
                        productDetailSizeAdapter.showStockTag = false
                        productDetailSizeAdapter.minItemWidth = context.dp2px(24f)
                        productDetailSizeAdapter.itemHeight = context.dp2px(24f)
                        productDetailSizeAdapter.horizontalPadding = context.dp2px(12f)
                        productDetailSizeAdapter.setItemMargin(
                            context.dp2px(3f),
                            0,
                            context.dp2px(3f),
                            0
                        )
                        productDetailSizeAdapter.itemSpacing = context.dp2px(12f)
                        // Built once with a drawable divider on both axes and reused for later
                        // rows.
                        if (flexDecoration == null) {
                            flexDecoration = FlexboxItemDecoration(context).apply {
                                setDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.flex_divider_drawable
                                    )
                                )
                                setOrientation(FlexboxItemDecoration.BOTH)
                            }
                        }
                        sizeRecyclerView.addItemDecorationIfNeed(flexDecoration!!)
                        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
                            flexDirection = FlexDirection.ROW
                            justifyContent = JustifyContent.FLEX_START
                            flexWrap = FlexWrap.WRAP
                            alignItems = AlignItems.FLEX_START
                        }
                        sizeRecyclerView.layoutManager = flexboxLayoutManager
                        sizeRecyclerView.adapter = productDetailSizeAdapter
                        productDetailSizeAdapter.setOnItemClickListener(
                            SizeClickListener(
                                adapter = productDetailSizeAdapter,
                                goods = this,
                                adapter2 = this@MatchPurchaseAddToCartProductAdapter,
                                position = position
                            )
                        )
                        // The tip strip is built only when getHasChildren() is false.
                        if (!haveAttrColor) bindSlideSizeTip(
                            selectedSize?.getDescription(),
                            selectedSize?.getSlideSizeTip(),
                            holder
                        )
                    } else {
                        // With no sku list, the grid and the stock label are both hidden.
                        holder.setVisible(R.id.tv_selected_out_of_stock, false)
                        sizeRecyclerView.isVisible = false
                    }

                }

                //图片信息
                coverView.setImageUrl(coverUrl)
                //商品金额信息
                val priceTextView = holder.getView<CurrencyTextView>(R.id.tv_product_price)
                // The price comes from the bound goods' shop_price.
                priceTextView.setCurrency(shop_price)

                val colorList = item.colorList
                val colorFlexboxLayoutParallel =
                    holder.getView<FlexboxLayout>(R.id.colorLayout)
                setRecyclerViewBottomMargin(dpToPx(12f), colorFlexboxLayoutParallel)
                if (colorList.isNotNullOrEmpty()) {
                    colorFlexboxLayoutParallel.isVisible = true
                    // The FlexboxLayout is reused with the row, so old swatches are removed before
                    // this goods' colors are added.
                    colorFlexboxLayoutParallel.removeAllViews()
                    val colorAdapterParallel = ColorAdapter(context, getGoodsId(), colorList)
                    colorAdapterParallel.itemSize = dpToPx(24f)
                    // Under a super node, the swatches are indented by 12dp.
                    colorAdapterParallel.startMargin = if (hasSuperGoods)
                        dpToPx(12f) else 0
                    val size = colorList.size
                    for (index in 0 until size) {
                        val inflate = colorAdapterParallel.createViewHolder(
                            colorFlexboxLayoutParallel,
                            colorAdapterParallel.getItemViewType(index)
                        )
                        val itemView = inflate.itemView
                        colorFlexboxLayoutParallel.addView(itemView)
                        // Every entry must be an AttrColorBean, or this cast throws
                        // ClassCastException.
                        val color = colorList[index] as AttrColorBean
                        // Selection is reset from isCurrent on each bind, before the delegate
                        // binds the view.
                        color.setSelected(color.isCurrent())
                        // Binds through the delegate manager by index, because these views are
                        // added straight to the FlexboxLayout rather than to a RecyclerView.
                        colorAdapterParallel.delegatesManager.onBindViewHolder(
                            colorAdapterParallel.items,
                            index,
                            inflate,
                            null
                        )
                        listener?.let {
                            itemView.setOnClickListener(
                                ColorClickListener(
                                    this,
                                    this@MatchPurchaseAddToCartProductAdapter,
                                    position,
                                    it,
                                    color
                                )
                            )
                        }
                    }
                } else {
                    colorFlexboxLayoutParallel.isVisible = false
                }

            }
        }

        // Sets the 12dp bottom margin on every row, including piece rows, whose branch does not
        // set it earlier.
        val rootView = holder.itemView
        val bottomMargin = dpToPx(12f)
        (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
    }

    /**
     * Shows a suit piece list as a wrapping size grid and keeps suitSelections[mainId][suitKey]
     * pointing at an entry of goodsList. The tip strip and stock label then follow that entry. An
     * empty list hides the grid and the label.
     */
    private fun bindSuitSizes(
        suitKey: String,
        holder: BaseViewHolder,
        position: Int,
        mainId: String,
        goodsList: List<SuitSizeGoodsBean>
    ) {
        val suitRecyclerView = holder.getView<RecyclerView>(R.id.rv_size)
        // Suit grids use an 8dp bottom margin, where the plain grid and colors use 12dp.
        setRecyclerViewBottomMargin(dpToPx(8f), suitRecyclerView)
        if (goodsList.isNotNullOrEmpty()) {
            suitRecyclerView.isVisible = true
            // suitSelections maps mainId to a map from suitKey to the chosen piece size. A new
            // inner map is stored only when the default branch below writes into it.
            val recordMap = suitSelections[mainId] ?: mutableMapOf()
            var defaultSize = recordMap[suitKey]
            // A stored pick is re-resolved by size value against the current list and replaced
            // with that list's entry. A stored M with list S, M becomes the new M bean; with list
            // S, L it becomes null and falls to the default below.
            if (defaultSize != null)
                defaultSize = goodsList.firstOrNull {
                    it.getSizeValue() == defaultSize?.getSizeValue()
                }.apply {
                    recordMap[suitKey] = this
                }
            if (defaultSize == null) {
                // Falls back to the first isDefaultSize entry, or else the first entry; goodsList
                // is non-empty here, so index 0 exists.
                defaultSize = goodsList.firstOrNull { it.isDefaultSize() } ?: goodsList[0]
                recordMap[suitKey] = defaultSize
                suitSelections[mainId] = recordMap
            }

            val productDetailSizeAdapter = ProductDetailSizeAdapter(context,
                goodsList.toMutableList())


            productDetailSizeAdapter.setSelectedValue(defaultSize.getSizeValue())
            productDetailSizeAdapter.minItemWidth = context.dp2px(24f)
            productDetailSizeAdapter.itemHeight = context.dp2px(24f)
            productDetailSizeAdapter.horizontalPadding = context.dp2px(12f)
            productDetailSizeAdapter.setItemMargin(
                context.dp2px(3f),
                0, context.dp2px(3f), 0
            )
            productDetailSizeAdapter.itemSpacing = context.dp2px(12f)
            // Unlike the plain grid, this grid sets lineSpacing and adds no flex decoration.
            productDetailSizeAdapter.lineSpacing = context.dp2px(12f)

            val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.FLEX_START
            }
            suitRecyclerView.layoutManager = flexboxLayoutManager
            suitRecyclerView.adapter = productDetailSizeAdapter
            // The listener gets mainId as suitBeanKey plus suitKey, the same pair that keys
            // suitSelections.
            productDetailSizeAdapter.setOnItemClickListener(
                SuitSizeClickListener(
                    adapter = this@MatchPurchaseAddToCartProductAdapter,
                    suitBeanKey = mainId,
                    sizeAdapter = productDetailSizeAdapter,
                    suitKey = suitKey,
                    position = position
                )
            )

            // Here the tip strip always follows the resolved size, with no children check.
            bindSlideSizeTip(
                defaultSize.getDescription(),
                defaultSize.getSlideSizeTip(),
                holder
            )
            // Size and color stock both come from the resolved size, each passed through withinMin
            // on 1 before reaching bindStockLabel.
            bindStockLabel(
                holder.getViewOrNull(R.id.tv_selected_out_of_stock),
                1.withinMin(defaultSize.getSizeStock()),
                1.withinMin(defaultSize.getColorStock())
            )
        } else {
            suitRecyclerView.isVisible = false
            holder.setVisible(R.id.tv_selected_out_of_stock, false)
        }
    }

}
