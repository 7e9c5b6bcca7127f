package com.jalrirex.framework.module.product.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.collection.ArrayMap
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.detail.ProductDetailBean
import com.jalrirex.bean.product.gsonbean.CategoryBean
import com.jalrirex.framework.bean.product.MatchGroup
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog
import com.jalrirex.framework.module.product.fragment.SwimmingTopBottomHost
import com.jalrirex.util.ParseUtil2

/**
 * 泳装搭配页（SwimTopAndBottomActivity）：画布上的商品；也是上装/下装列表的宿主
 */
interface SwimMatchHost : SwimmingTopBottomHost {
    /** 搭配数据加载完成：tops 待放上画布的商品，bottoms 已匹配的商品 */
    fun onMatchesLoaded(tops: ArrayMap<Int, List<ProductBean>>, bottoms: ArrayMap<Int, List<ProductBean>>, list: ArrayList<ProductDetailBean>)

    /** 把商品图放上画布，成功返回 true */
    fun addStickerForProduct(i: Int, bitmap: Bitmap, group: MatchGroup?, productBean: ProductBean): Boolean

    /** 画布上的商品 */
    fun getSelectedProducts(): ArrayList<ProductBean>

    /** 从画布取下同款商品 */
    fun findMatchingProduct(productBean: ProductBean?): ProductBean?

    override fun getMatchedProducts(): List<ProductBean>? = getSelectedProducts()

    override fun onMatchSelected(swimmingType: Int, bitmap: Bitmap, category: CategoryBean?, product: ProductBean): Boolean =
        addStickerForProduct(swimmingType, bitmap, null, product)

    /** 加购：商品的颜色、尺码弹窗（AttributeProductDialog），加入购物车 */
    override fun showAddBagDialog(position: Int, product: ProductBean) {
        val context = this as? Context ?: return
        val builder = AttributeProductDialog.with(context)
        builder.setProductId(product.goodsId)
        builder.setPageName("swim_match")
        builder.setPriceType(ParseUtil2.parseInt(product.priceType, 0))
        builder.setProductImage(product.goodsImg)
        builder.setMarketPriceText(product.marketPrice)
        builder.setShopPrice(product.shopPrice)
        builder.setOpenDetailFlag("swim_match")
        builder.setShowFindRelated(false)
        builder.setRunAddToCartAnimation(false)
        builder.show()
    }

    /** 商品详情 */
    override fun showDetail(product: ProductBean, position: Int, fromList: Boolean) {
        val context = this as? Context ?: return
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("productId", product.goodsId)
        intent.putExtra("title", product.goodsTitle)
        intent.putExtra("goods_sn", product.goodsSn)
        intent.putExtra("productImg", product.goodsImg)
        intent.putExtra("open_product_detail_flag", "swim_match")
        intent.putExtra("af_rank", position.toString())
        context.startActivity(intent)
    }

    override fun findCurrentProduct(product: ProductBean): ProductBean? =
        getSelectedProducts().firstOrNull { it.getMatchSn() == product.getMatchSn() }
}
