package com.jalrirex.framework.module.product.helper

import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.jalrirex.R
import com.jalrirex.framework.remote.model.CartManager
import com.jalrirex.util.ViewTransitionHelper
import com.jalrirex.view.dialog.JalriRexShareDialog

/**
 * 商品详情页工具栏的菜单：购物袋（显示购物车数量，加购后图片飞入它）与分享
 */
class ProductMenuHelper(
    private val fragment: Fragment,
    private val productId: String?,
    private val manzengId: String?,
    private val openFlag: String?
) {
    /** 分享所需的商品信息（由详情页提供） */
    interface ProductShareListener {
        val goodsImageUrl: String
        val goodsSnFromDetail: String
        val detailDescription: String
        val selectedSizeValue: String
        val goodsShopPrice: String
        val goodsDisplayName: String
        val goodsShareUrl: String
    }

    private var btsEnabled = false
    private var cartIconView: View? = null
    private var shareImagePath: String? = null

    fun setBtsEnabled(enabled: Boolean) {
        btsEnabled = enabled
    }

    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_bag, menu)
        menu.add(Menu.NONE, R.id.menu_share_9df, Menu.NONE, R.string.share_9df)
        val cartItem = menu.findItem(R.id.menu_bag)
        cartIconView = cartItem?.actionView
        cartIconView?.setOnClickListener { onOptionsItemSelected(cartItem) }
    }

    fun onOptionsItemSelected(item: MenuItem): Boolean {
        val context = fragment.context ?: return false
        when (item.itemId) {
            R.id.menu_bag -> {
                CartManager.openCartWithAnim(context, cartIconView, false)
                return true
            }
            R.id.menu_share_9df -> {
                val listener = fragment as? ProductShareListener ?: return false
                val builder = JalriRexShareDialog.newBuilder(context, fragment.childFragmentManager)
                builder.title = listener.goodsDisplayName
                builder.content = listener.detailDescription
                builder.image = shareImagePath ?: listener.goodsImageUrl
                builder.contentIds = listener.goodsSnFromDetail
                builder.mediaSource = openFlag
                // 分享的页面：链接的 utm_campaign（同拼团页的分享）
                builder.setEventCategory("Product Detail")
                // 商品页的链接：各渠道分享、复制链接与 Branch 的落地页都用它（同拼团页的分享）
                builder.url = listener.goodsShareUrl
                builder.copyContent = listener.goodsShareUrl
                builder.branchDp = listener.goodsShareUrl
                builder.show()
                return true
            }
        }
        return false
    }

    /** 购物袋图标（加购动画的终点） */
    fun getCartIconView(): View? = cartIconView

    /** 加购成功后购物袋图标弹一下 */
    fun playCartAnimation() {
        ViewTransitionHelper.animateView(cartIconView)
    }

    /** 工具栏背景变化时图标随之变色 */
    fun onToolbarColorChanged(color: Int) {
        (cartIconView as? android.view.ViewGroup)?.let { group ->
            for (i in 0 until group.childCount) {
                (group.getChildAt(i) as? ImageView)?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /** 截屏后的图片：分享时用它 */
    fun setShareImagePath(path: String?) {
        shareImagePath = path
    }

    fun onDestroy() {
        cartIconView = null
    }
}
