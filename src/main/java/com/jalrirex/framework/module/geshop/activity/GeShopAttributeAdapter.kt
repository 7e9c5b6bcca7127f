/*
 * Adapter for a product list with a single lazily loading ProductDelegate that hides the
 * add-to-cart and collect controls. Its bind hook rebuilds the image marks each time a row is
 * bound, adding a multi-color mark when the product has several colors plus any marks from
 * attributeBean. When selectedIndex is not zero, it also tints the row's text views and heart icon
 * with that value.
 */
package com.jalrirex.framework.module.geshop.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import bindings.ProductItemBinding
import com.fz.common.view.utils.toDimensionInt
import com.jalrirex.bean.product.IProduct
import com.jalrirex.framework.module.geshop.adapter.delegate.GeShopProductDelegate
import com.jalrirex.framework.module.geshop.entities.GeShopAttributes
import com.jalrirex.framework.module.geshop.entities.GeShopComponent
import com.jalrirex.framework.module.product.adapter.delegate.ProductCommonData
import com.jalrirex.framework.module.product.adapter.delegate.ProductDelegate
import app.review.MultiItemBean
import multitype.DelegationAdapter

class GeShopAttributeAdapter(
        context: Context,
        attributeBean: GeShopAttributes?,
        commonData: ProductCommonData
) : DelegationAdapter<MultiItemBean<*>>(){
    /**
     * Read on every bind, so a new value appears once the affected rows are bound again.
     */
    var attributeBean: GeShopAttributes?
    private val imageMarkMargin = context.toDimensionInt( 8)
    /**
     * Used as an ARGB color, not as an index. At 0 the delegate's own colors stay; any other
     * value, such as Color.RED, tints the text and the heart icon.
     */
    var selectedIndex = 0

    init {
        this.attributeBean = attributeBean
        val delegate = ProductDelegate(this, commonData, context, isShowAddCart = false, isShowCollect = false)
                .setLazyLoadEnable(true)
                .onBind { item: IProduct, binding: ProductItemBinding ->
                    binding.flImgMarks.visibility = View.VISIBLE
                    binding.tvImgMarks.visibility = View.GONE
                    // Reset on each bind because rows are reused and may still carry an earlier
                    // background.
                    binding.flImgMarks.setBackgroundColor(Color.TRANSPARENT)
                    // Items must be GeShopComponent.ProductBean; any other IProduct makes this
                    // cast throw a ClassCastException.
                    val bean = item as GeShopComponent.ProductBean
                    if (bean.isMultiColor()) {
                        GeShopProductDelegate.addMultiColorMark(
                                binding.flImgMarks,
                                imageMarkMargin)
                    }
                    GeShopProductDelegate.addAttributeMark(binding.flImgMarks, this.attributeBean, bean)
                    if (selectedIndex != 0) {
                        binding.tvName.setTextColor(selectedIndex)
                        binding.tvDiscount.setTextColor(selectedIndex)
                        binding.tvCountryInfo.setTextColor(selectedIndex)
                        binding.tvPrice.setTextColor(selectedIndex)
                        binding.tvNum.setTextColor(selectedIndex)
                        binding.heart.setColorFilter(selectedIndex)
                        binding.tvAddCart.setTextColor(selectedIndex)
                        binding.tvShopCart.setTextColor(selectedIndex)
                        binding.tvEvaluate.setTextColor(selectedIndex)
                    }
                }
        addDelegate(delegate)
    }
}
