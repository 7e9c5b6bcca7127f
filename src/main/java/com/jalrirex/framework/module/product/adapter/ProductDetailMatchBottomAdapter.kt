/*
 * Shows product cards with an image and a price, and the price and a delete button can each be
 * hidden through constructor flags that default to shown. Tapping delete removes that product from
 * the adapter's list. Margins depend on the bound position: position 0 gets 16 dp as the first
 * margin, later cards get 12 dp, and the last card also gets 16 dp as the third margin.
 */
package com.jalrirex.framework.module.product.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewClickUtils
import com.jalrirex.R
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView
import common.DimenUtils
import views.ViewSpacingUtils

class ProductDetailMatchBottomAdapter(dataList: MutableList<ProductBean>?,
                                      private val showDelete : Boolean = true,
                                      private val showPrice : Boolean = true) :
        BaseQuickAdapter<ProductBean, BaseViewHolder>(
        2131558980, dataList
) {

    private var currencyCode = ""

    companion object {
        /**
         * Serves both as the first-position index and as the zero margin passed to setMargins.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun convert(holder: BaseViewHolder, item: ProductBean) {
        val productBean = item
        val goodsImgView = holder.getView<RatioImageView>(R.id.riv_good_img)
        goodsImgView.setImageUrl(productBean.goodsImage)
        val retailPriceView = holder.getView<CurrencyTextView>(R.id.tv_retail_price)
        retailPriceView.setCurrency(productBean.shop_price)
        retailPriceView.visibility=
                if (showPrice) View.VISIBLE else View.GONE
        val deleteGoodsView = holder.getView<ImageView>(R.id.cv_delete_goods)
        deleteGoodsView.visibility=
                if (showDelete) View.VISIBLE else View.GONE
        // No click handler is attached when delete is hidden. remove takes the product itself
        // rather than a position, so the card bound here is the one removed even if positions
        // shift after binding.
        if (showDelete){
            ViewClickUtils.setOnSingleClick(deleteGoodsView){
                remove(productBean)
            }
        }
        // Position 0 is checked first, so in a one-card list that card gets no 16 dp end margin.
        if (holder.bindingAdapterPosition == DEFAULT_VALUE){
            ViewSpacingUtils.setMargins(holder.itemView, DimenUtils.dp2px(context, 16f), DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
        }else if ( itemCount - 1 == holder.bindingAdapterPosition){
            ViewSpacingUtils.setMargins(holder.itemView, DimenUtils.dp2px(context, 12f), DEFAULT_VALUE, DimenUtils.dp2px(context, 16f), DEFAULT_VALUE)
        }else{
            ViewSpacingUtils.setMargins(holder.itemView, DimenUtils.dp2px(context, 12f), DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
        }
    }

}
