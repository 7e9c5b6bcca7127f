/*
 * Shows products wrapped in SwimmingTopBottomFragment.ProductTrackingItem under a single layout
 * type, and exposes slices of its data through RangeDataSource. A product with isChecked set binds
 * as a selected card with the cart-detail button, a bottom background and, if it has two or more
 * colors, a new horizontal color picker. An unchecked product hides the button, clears that
 * background and detaches the picker's adapter. Color picks are forwarded to ColorSelectListener.
 */
package com.jalrirex.framework.module.product.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.framework.widget.RatioImageView
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.jalrirex.R
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.framework.module.product.fragment.SwimmingTopBottomFragment
import com.jalrirex.util.DimenUtils
import com.jalrirex.adapter.RangeDataSource
import java.util.ArrayList

class SwimmingTopBottomAdapter(context: Context) :
        BaseMultiItemLoadMoreAdapter<Any, BaseViewHolder>(ArrayList()), RangeDataSource {

    /**
     * Used as the color swatch size: 22 dp, which is 66 px at density 3.
     */
    private val itemPadding: Int

    init {
        itemPadding = DimenUtils.dpToPx(context, 22f)
        addItemType(0, 2131559008)
        // Taps on these views are reported through the base adapter's child-click callback rather
        // than handled in convert.
        addChildClickViewIds(R.id.tv_first_cart_detail, R.id.tv_shopIn, R.id.iv_matchIn)
    }

    var clickListener: ProductClickListener? = null

    override fun getRangeData(startPosition: Int, endPosition: Int): List<SwimmingTopBottomFragment.ProductTrackingItem> {
        // endPosition is exclusive, so (0, 3) returns the first three items; bounds outside
        // 0..size throw.
        return data.subList(startPosition, endPosition) as List<SwimmingTopBottomFragment.ProductTrackingItem>
    }

    override fun getTag(): String? {
        // The fully qualified class name serves as the tag.
        return SwimmingTopBottomAdapter::class.java.name
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val adapterBean = item as SwimmingTopBottomFragment.ProductTrackingItem
        // A null value skips the rest of the bind.
        val bean = adapterBean.value as ProductBean? ?: return
        val productImageView = holder.getView<RatioImageView>(R.id.riv_product_image)
        productImageView.setImageUrl(bean.goodsImage)
        val isSellOut = bean.isSoldOut
        // Sold-out products are dimmed to 40% opacity and show the sold-out label; other products
        // are fully opaque and the label is gone.
        productImageView.alpha = if (isSellOut) 0.4f else 1.0f
        holder.setGone(R.id.tv_sell_out, !isSellOut)
        //商品价格
        val productPriceView = holder.getView<TextView>(R.id.tv_rv_price)
        //底部区域
        val bottomBounds = holder.getView<View>(R.id.view_bounds)
        //颜色选择器
        val colorRecyclerView = holder.getView<RecyclerView>(R.id.rlv_color)
        productPriceView.text = bean.displayPrice
        //显示颜色/尺码选项
        if (bean.isChecked) {
            holder.setVisible(R.id.tv_first_cart_detail, true)
            holder.itemView.isSelected = true
            productPriceView.visibility = View.VISIBLE
            val colorList = bean.colorList
            // A null or single-color list leaves the picker invisible; only two or more colors
            // show it.
            if (colorList != null && colorList.size > 1) {
                //显示颜色选择器
                if (colorRecyclerView.visibility == View.INVISIBLE) {
                    colorRecyclerView.visibility = View.VISIBLE
                }
                // A fresh ColorAdapter and layout manager are built on every bind of a checked
                // card, starting from the product's selectedColor.
                val colorAdapter = ColorAdapter(context, bean.selectedColor, colorList)
                colorAdapter.itemSize = itemPadding
                colorAdapter.showSelected = true
                colorAdapter.itemSpacing = DimenUtils.dpToPx(context, 8f)
                colorAdapter.productBean = bean
                colorRecyclerView.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL)
                colorRecyclerView.adapter = colorAdapter
                colorRecyclerView.setHasFixedSize(true)
                colorRecyclerView.isNestedScrollingEnabled = true
                // holder.adapterPosition is captured now, and the listener receives the holder,
                // this adapter and that position.
                colorAdapter.onColorSelectListener = ColorSelectListener(holder, this,  holder.adapterPosition)
            } else {
                // INVISIBLE keeps the picker's space reserved, so the card height stays the same
                // in both states.
                colorRecyclerView.visibility = View.INVISIBLE
            }
            bottomBounds.setBackgroundResource(2131231130)
        } else {
            //不显示颜色/尺码选项
            holder.setVisible(R.id.tv_first_cart_detail, false)
            productPriceView.visibility = View.VISIBLE
            holder.itemView.isSelected = false
            //颜色选择器
            colorRecyclerView.adapter = null
            colorRecyclerView.visibility = View.INVISIBLE
            //重置底部区域
            bottomBounds.background = null
        }
    }

    interface ProductClickListener {
        //颜色选择
        fun onProductClick(productBean: ProductBean?, position: Int)
    }

    var selectedPosition = -1
}
