/*
 * Shows MatchProduct images using the same item layout id as ProductDetailMatchBottomAdapter, with
 * the price and delete views hidden on every bind so the cards are image-only. Margins follow the
 * same rule: a 16 dp first margin at position 0, 12 dp elsewhere, and an extra 16 dp third margin
 * on the last card.
 */
package com.jalrirex.framework.module.product.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.framework.bean.product.MatchProduct
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView
import common.DimenUtils
import views.ViewSpacingUtils

class ProductDetailMatchPurchaseProductAdapter(dataList: MutableList<MatchProduct>?) :
    BaseQuickAdapter<MatchProduct, BaseViewHolder>(
        2131558980,
        dataList
    ) {

    override fun convert(holder: BaseViewHolder, item: MatchProduct) {
        val productBean = item
        //设置图片
        val goodsImgView = holder.getView<RatioImageView>(R.id.riv_good_img)
        goodsImgView.setImageUrl(productBean.imageUrl)
        //设置隐藏价格
        val retailPriceView = holder.getView<CurrencyTextView>(R.id.tv_retail_price)
        retailPriceView.visibility = View.GONE
        //设置隐藏删除图标
        val deleteGoodsView = holder.getView<ImageView>(R.id.cv_delete_goods)
            // This view is always GONE, and no delete click handling is set up in this adapter.
            deleteGoodsView.visibility = View.GONE
        // Position 0 wins over the last-card case, so a list with one card gets no end margin.
        if (holder.bindingAdapterPosition == 0) {
            ViewSpacingUtils.setMargins(
                holder.itemView,
                DimenUtils.dp2px(context, 16f),
                0,
                0,
                0
            )
        } else if (itemCount - 1 == holder.bindingAdapterPosition) {
            // At density 3 this gives a 36 px first margin and a 48 px third margin.
            ViewSpacingUtils.setMargins(
                holder.itemView,
                DimenUtils.dp2px(context, 12f),
                0,
                DimenUtils.dp2px(context, 16f),
                0
            )
        } else {
            ViewSpacingUtils.setMargins(
                holder.itemView,
                DimenUtils.dp2px(context, 12f),
                0,
                0,
                0
            )
        }
    }
}
