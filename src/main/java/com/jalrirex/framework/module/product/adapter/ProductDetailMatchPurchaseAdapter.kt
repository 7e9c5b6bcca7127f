package com.jalrirex.framework.module.product.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.imageloader.widget.RatioImageView
import com.jalrirex.R
import com.jalrirex.bean.product.ProductBean
import common.DimenUtils
import imageloader.ImageScaleType

open class ProductDetailMatchPurchaseAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val productBean = item as ProductBean
        //设置图片
        val goodsImgView = holder.getView<RatioImageView>(R.id.riv_match_purchase)
        val param: ViewGroup.LayoutParams = holder.itemView.layoutParams
        param.width = DimenUtils.dpToPx(param, 72)
        param.height = DimenUtils.dpToPx(param, 96)
        goodsImgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        goodsImgView.setScaleType(ImageScaleType.FIT_CENTER)
        goodsImgView.setImageUrl(productBean.imageUrl)
    }

}
