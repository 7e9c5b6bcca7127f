/*
 * Binds recommended products on the empty-cart screen: the image, the shop price and a price color
 * chosen by whether the product's price type counts as a promotion.
 */
package com.jalrirex.framework.module.cart.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.sdk.R
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView

import com.jalrirex.framework.module.product.ProductHelper as PriceTypeUtils

import java.util.ArrayList

/**
 * Description: cart 空车推荐商品列表适配器
 */
class RecommendAdapter(context: Context) : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_cart_recommend, ArrayList()) {

    override fun convert(helper: BaseViewHolder, bean: ProductBean?) {
        helper.apply {

            //  pic
            getView<RatioImageView>(R.id.item_cart_recommend_riv_pic).setImageUrl(bean?.getImageUrl())

            //  是否是促销价格
            val isPromotion = bean?.run { PriceTypeUtils.isPromotionPrice(getPriceType()) }

            //  price
            getView<CurrencyTextView>(R.id.item_cart_recommend_ctc_price).run {
                setConfigPriceExponentType(1)
                // The shop price comes straight from the bean. For a null bean, setCurrency
                // receives null.
                setCurrency(bean?.getShopPrice())
                // isPromotion is null only for a null bean, and then `!!` throws
                // NullPointerException. Otherwise promotion prices get color_ff2d55 and other
                // prices get color_2d2d2d.
                setTextColor(if (isPromotion!!) {
                    mContext.resources.getColor(R.color.color_ff2d55)
                } else {
                    mContext.resources.getColor(R.color.color_2d2d2d)
                })
            }

        }
    }
}
