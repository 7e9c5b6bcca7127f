/*
 * Binds product images into cells whose item view is forced to 72 by 96 dp, converted to pixels
 * for the current context.
 */
package com.jalrirex.framework.module.product.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.R
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.util.DimenUtils

open class ProductDetailMatchPurchaseAdapter constructor() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_detail_match_purchase_9m) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a ProductBean, or this cast fails.
        val productBean = item as ProductBean
        //设置图片
        val goodsImgView = holder.getView<RatioImageView>(R.id.riv_match_purchase)
        val param: ViewGroup.LayoutParams = holder.itemView.layoutParams
        // The item view's own params are changed in place; at density 3, 72 dp and 96 dp become
        // 216 px and 288 px.
        param.width = DimenUtils.dpToPx(context, 72f)
        param.height = DimenUtils.dpToPx(context, 96f)
        goodsImgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        goodsImgView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        goodsImgView.setImageUrl(productBean.imageUrl)
    }

}
