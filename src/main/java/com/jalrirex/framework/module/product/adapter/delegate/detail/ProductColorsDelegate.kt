/*
 * Fills the color row of a product detail list: a label from the first color specification,
 * swatches placed into llColors through ProductColorsAdapter, an optional arrow tile, and an
 * optional "view full detail" link. The delegate-wide expanded flag decides between a shortened
 * swatch list with the tile and the full list. Tapping the tile asks detailData to refresh the row
 * found for type 2048, the same constant h and t use. Tapping a swatch whose goods id is non-empty
 * and differs from the current one hands it to detailData.onColorSelected.
 */
package com.jalrirex.framework.module.product.adapter.delegate.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.util.ObjectsCompat
import collections.CollectionUtils
import com.fz.common.utils.getDrawableById
import com.fz.common.utils.setDrawableTint
import com.fz.common.view.utils.setOnClickListenerSafe
import com.fz.common.view.utils.setPaddingLeft
import com.fz.common.view.utils.toDimensionFloat
import com.fz.common.view.utils.toDimensionInt
import com.hannesdorfmann.adapterdelegates4.dsl.i_2
import com.jalrirex.R
import com.jalrirex.bean.product.detail.AttrColorBean
import com.jalrirex.framework.module.product.ProductItem
import com.jalrirex.framework.module.product.activity.ProductDetailActivity
import com.jalrirex.framework.module.product.adapter.ProductColorsAdapter
import com.jalrirex.framework.module.product.adapter.ProductDetailData
import com.jalrirex.util.bindAdapter
import com.jalrirex.util.setPaddingRight
import databinding.ItemProductDetailColorsBinding
import drawables.StrokeDrawable
import app.review.MultiItemBean
import strings.StringUtils
import java.util.Locale

class ProductColorsDelegate(
    private val context: Context,
    private val detailData: ProductDetailData) :
    i_2<MultiItemBean<*>, ItemProductDetailColorsBinding>() {

    /**
     * Computed once, at construction.
     */
    private val dividerSize: Int = context.toDimensionInt(8)
    /**
     * A plain ColorDrawable reports no intrinsic size, so these overrides give the LinearLayout
     * divider a white square gap of dividerSize on each side.
     */
    private val divider = object : ColorDrawable(Color.WHITE) {
        override fun getIntrinsicWidth(): Int {
            return dividerSize
        }

        override fun getIntrinsicHeight(): Int {
            return dividerSize
        }
    }

    /**
     * Shared by every bind of this delegate rather than kept per item.
     */
    private var expanded = false

    /**
     * Recomputed on each read; the swatch cells and the arrow tile both use this size so they line
     * up.
     */
    private val itemHeight: Int
        get() = context.toDimensionInt(60)

    private val itemWidth: Int
        get() = context.toDimensionInt(45)

    private val goodsId: String?
        get() = detailData.goodsId

    private val specificationName: String?
        get() = detailData.productDetail?.specification?.getFirstColorLabel()

    private val hasFullDetail: Boolean
        get() = detailData.isFullDetailVisible

    object ProductColorsBindingFactory : (View) -> ItemProductDetailColorsBinding {
        override fun invoke(view: View): ItemProductDetailColorsBinding {
            return ItemProductDetailColorsBinding.bind(view)
        }
    }

    override fun w(): (View) -> ItemProductDetailColorsBinding {
        return ProductColorsBindingFactory
    }

    override fun h(): Int {
        return 2048
    }

    override fun t(item: MultiItemBean<*>): Boolean {
        return item.type == 2048
    }

    override fun v(): Int {
        return R.layout.item_product_detail_colors
    }

    override fun y(
        item: MultiItemBean<*>, position: Int,
        binding: ItemProductDetailColorsBinding
    ) {

        @Suppress("UNCHECKED_CAST")
        val productColorsBeans = item.value as? MutableList<ProductItem>
        // Views are added on every bind, so old swatches and tiles must be removed first or they
        // would pile up.
        binding.llColors.removeAllViews()
        binding.tvSpecification.text = StringUtils.capitalize(specificationName?.lowercase(Locale.ROOT))
        // A null or empty list adds no swatches, leaving only the label and the full-detail link.
        if (productColorsBeans != null && CollectionUtils.isNotEmpty(productColorsBeans)) {
            var colorsList: List<ProductItem> = productColorsBeans
            var colorsExpanded = false
            // With more than 12 colors only the first 11 are shown, followed by an expand button
            if (productColorsBeans.size > 12 && !expanded) {
                // subList is a view backed by the item's list, not a copy.
                colorsList = productColorsBeans.subList(0, 11)
                colorsExpanded = true
            }
            val colorsAdapter = ProductColorsAdapter(context, colorsList,
                goodsId)
            colorsAdapter.itemWidth = itemWidth
            colorsAdapter.itemHeight = itemHeight
            colorsAdapter.setSpacing(0)
            // Same border color as the arrow tile's stroke, so the tile matches the swatches.
            colorsAdapter.setBorderColor(-0x9090a)
            binding.llColors.setDividerDrawable(divider)
            binding.llColors.bindAdapter(colorsAdapter)
            if (colorsExpanded) {
                val brandLogo = ImageView(context)
                val layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                val padding = binding.toDimensionInt(12)
                brandLogo.setPaddingLeft(padding)
                brandLogo.setPaddingRight(padding)
                brandLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val stroke = StrokeDrawable(Color.WHITE)
                stroke.setStroke(-0x9090a, binding.toDimensionFloat(1f))
                brandLogo.background = stroke
                val drawable = getDrawableById(context, R.drawable.product_arrow_left_icon)
                setDrawableTint(drawable, Color.BLACK)
                brandLogo.setImageDrawable(drawable)
                // After expanding, the full list is shown and no tile is built, so this row stays
                // expanded for the rest of the delegate's life.
                brandLogo.setOnClickListenerSafe { view ->
                    expanded = !expanded
                    detailData.notifyItemChanged(detailData.findPositionOfType(2048))
                }
                binding.llColors.addView(brandLogo, layoutParams)
            }
            colorsAdapter.setOnItemClickListener { view1, data, _ ->
                if (data is AttrColorBean) {
                    val colorGoodsId = data.getGoodsId()

                    // Tapping the color of the goods already shown does nothing;
                    // ObjectsCompat.equals also treats two null ids as equal.
                    if (ObjectsCompat.equals(colorGoodsId, goodsId)) return@setOnItemClickListener

                    // Colors with an empty goods id are ignored.
                    if (StringUtils.isNotEmpty(colorGoodsId)){
                        detailData.onColorSelected(data, colorGoodsId)
                    }
                }
            }
        }
        // The click listener below is set only while the link is visible; a hidden link keeps
        // whatever listener it had before.
        binding.tvViewFullDetail.visibility = if (!hasFullDetail) View.GONE else View.VISIBLE
        if (hasFullDetail) {
            binding.tvViewFullDetail.setOnClickListenerSafe {
                ProductDetailActivity.openDetail(context, it, goodsId, position + 1,
                    pageSource = detailData.pageSource)
            }
        }
    }
}
