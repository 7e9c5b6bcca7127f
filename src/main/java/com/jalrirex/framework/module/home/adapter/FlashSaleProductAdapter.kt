/*
 * Binds the product cells of a flash-sale row on the home page, each sized to a fixed width and a
 * derived image height. The constructor computes the image height once and registers the single
 * cell layout. convert hands every item to convertGoodItem, which sets padding by position, price,
 * RRP label and image on each bind. onViewRecycled cancels the Glide load when a cell leaves the
 * screen.
 */
package com.jalrirex.framework.module.home.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.MainApplication
import com.jalrirex.R
import com.jalrirex.framework.bean.home.MenuData
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RRPTextView
import com.jalrirex.framework.widget.RatioImageView
import homedata.FlashSaleModule
import homedata.HomeModule
import homedata.HomeProductEntity
import numberutils.CollectionUtils
import preferencekit.PreferenceReader
import preferencestore.PreferenceStore
import viewutils.set_padding
import viewutils.set_text

/**
 * The item width and the two edge paddings are given in pixels. Every cell reuses these values on
 * each bind.
 */
class FlashSaleProductAdapter<Entity : HomeProductEntity>(
    host: FlashSaleModule,
    val menuData: MenuData,
    val itemWidth: Int,
    val firstItemPadding: Int,
    val lastItemPadding: Int,
    imageRatio: Float
) : BaseMultiItemQuickAdapter<Entity, BaseViewHolder>(null) {
    /**
     * The FlashSaleModule passed in is kept here under its HomeModule supertype.
     */
    val host: HomeModule = host
    private val imageHeight: Int
    var pageName: String = ""
    var moduleName: String = ""
    var sourceTag: String? = null

    init {
        // This is computed once, so changing itemWidth or the ratio later needs a new adapter. For
        // example, a width of 300 and a ratio of 1.25 give a height of 375.
        imageHeight = CollectionUtils.roundToInt(itemWidth * imageRatio)

        // Type 1 is the only type registered, so every entity given to this adapter must report
        // item type 1.
        addItemType(1, R.layout.x_layout_home_module_flash_sale_product_item)
    }

    /**
     * Every item type is bound by the same method.
     */
    override fun convert(holder: BaseViewHolder, item: Entity) {
        convertGoodItem(holder, item)
    }

    private fun convertGoodItem(holder: BaseViewHolder, e: HomeProductEntity) {
        holder.itemView.apply {
            // Position 0 gets firstItemPadding added to its own start padding. For example, 8 + 16
            // = 24. Other cells keep only the entity's value.
            val paddingStart = e.paddingStart + if (holder.layoutPosition == 0) firstItemPadding else 0
            // Only the last item gets an end padding
            val paddingEnd = if (holder.layoutPosition == itemCount - 1) e.paddingEnd + lastItemPadding else 0

            // Padding is set on every bind, because a recycled holder keeps the padding of its
            // last position.
            set_padding(paddingStart, e.paddingTop, paddingEnd, e.paddingBottom)
        }
        holder.getView<CurrencyTextView>(R.id.price_tv).run {
            this.setConfigPriceExponentType(1)
            this.width = itemWidth
            // This runs before priceText is read on the next line, and that order must be kept.
            e.applyPriceScale(4)
            this.set_text(e.priceText)
            this.setCurrency(e.shopPrice)
        }
        holder.getView<RRPTextView>(R.id.rrp_tv).run {
            (this.layoutParams as ConstraintLayout.LayoutParams).width = itemWidth
            this.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            this.visibility = View.VISIBLE
            this.priceCurrency = e.marketPrice
            // The label is read from preferences on every bind.
            this.rrpText = PreferenceReader.getString(PreferenceStore.Holder.preferenceManager, "rrp_price_label")
        }
        holder.getView<RatioImageView>(R.id.product_image_iv).run {
            this.layoutParams.run {
                this.height = imageHeight
                this.width = itemWidth
            }
            this.loadImage(itemWidth, imageHeight, e.imageUrl)
        }
        // The tag stores the data index. It is the layout position minus any header rows, so with
        // one header, layout position 3 becomes index 2.
        holder.itemView.setTag(R.id.tag_position, holder.layoutPosition - headerLayoutCount)
        holder.itemView.setOnClickListener { _ ->

        }
        // Both views are made visible again on each bind, because holders are reused.
        holder.setGone(R.id.tv_tag, false)
        holder.setGone(R.id.fl_loading, false)
    }


    /**
     * Clearing the Glide request on the application context stops a late load from filling a
     * reused image view. getViewOrNull skips holders that lack the view.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getViewOrNull<ImageView>(R.id.product_image_iv)?.let {
            Glide.with(
                MainApplication.getInstance()
            ).clear(it)
        }
    }
}
