package com.jalrirex.framework.module.product.fragment

import android.graphics.Bitmap
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.gsonbean.CategoryBean

/**
 * SwimmingTopBottomFragment 的宿主：已搭配的商品、选中商品、加购与详情
 */
interface SwimmingTopBottomHost {
    /** 画布上已搭配的商品 */
    fun getMatchedProducts(): List<ProductBean>?

    /** 选中一件商品（图片 bitmap）放到画布上，成功返回 true */
    fun onMatchSelected(swimmingType: Int, bitmap: Bitmap, category: CategoryBean?, product: ProductBean): Boolean

    /** 画布上与该商品同款的商品 */
    fun findCurrentProduct(product: ProductBean): ProductBean?

    /** 加购 */
    fun showAddBagDialog(position: Int, product: ProductBean)

    /** 按分类标签筛选时的加购 */
    fun showAddMatchedBagDialog(position: Int, product: ProductBean) = showAddBagDialog(position, product)

    /** 已选中商品的操作 */
    fun showProductPop(position: Int, product: ProductBean) = showAddBagDialog(position, product)

    /** 按所选颜色重新搭配 */
    fun sendMatchRequest(product: ProductBean, color: String?, refresh: Boolean) {
    }

    /** 商品详情 */
    fun showDetail(product: ProductBean, position: Int, fromList: Boolean)
}
