package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalrirex.deeplink.DeepLinkBean
import com.jalrirex.framework.module.account.activity.NewWishListActivity
import com.jalrirex.framework.module.address.activity.AddOrEditAddressActivity
import com.jalrirex.framework.module.account.activity.PointActivity
import com.jalrirex.framework.module.browser.BrowserActivity
import com.jalrirex.framework.module.cart.activity.CartActivity
import com.jalrirex.framework.module.community.activity.CommunityMessagesActivity
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity
import com.jalrirex.framework.module.community.activity.CommunityLiveListActivity
import com.jalrirex.framework.module.community.activity.CommunityVideoActivity
import com.jalrirex.framework.module.coupon.activity.MyCouponActivity
import com.jalrirex.framework.module.geshop.activity.GeShopNativePageActivity
import com.jalrirex.framework.module.order.activity.OrderActivity
import com.jalrirex.framework.module.order.activity.OrderDetailActivity
import com.jalrirex.framework.module.order.activity.OrderReviewActivity
import com.jalrirex.framework.module.product.activity.ProductDetailActivity
import com.jalrirex.framework.module.product.activity.ProductSearchActivity
import com.jalrirex.framework.module.system.activity.MainActivity
import com.jalrirex.util.Logger
import com.im.sdk.ui.ChattingActivity

/**
 * 按 deep link 的类型打开对应页面；链接先经 [DeepLinkDispatcher] 解析成 [DeepLinkBean]
 */
class DeepLinkNavigator private constructor(
    private val activity: Activity,
    private val bean: DeepLinkBean?,
    private val url: String?
) {
    private var external = false

    constructor(activity: Activity, bean: DeepLinkBean) : this(activity, bean, null)

    constructor(activity: Activity, url: String) : this(activity, null, url)

    /**
     * 外部（推送、归因平台）来的链接在新任务栈中打开
     */
    fun externalDeepLink(isExternalDeepLink: Boolean): DeepLinkNavigator {
        external = isExternalDeepLink
        return this
    }

    fun navigate() {
        if (bean != null) {
            open(bean)
            return
        }
        val dispatcher = object : DeepLinkDispatcher() {
            override fun handle(context: Context, deepLinkBean: DeepLinkBean) {
                open(deepLinkBean)
            }
        }
        if (dispatcher.canHandle(url)) {
            dispatcher.dispatch(activity, Uri.parse(url))
        }
    }

    private fun open(deepLinkBean: DeepLinkBean) {
        if (deepLinkBean.type == DeepLinkType.CATEGORY || deepLinkBean.type == DeepLinkType.VIRTUAL_CATEGORY) {
            CategoryDeepLinkHandler().handle(activity, deepLinkBean)
            return
        }
        val intent = when (deepLinkBean.type) {
            DeepLinkType.HOME -> Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            DeepLinkType.HTML5, DeepLinkType.LINK -> Intent(activity, BrowserActivity::class.java)
                .putExtra(BrowserActivity.EXTRA_URL, deepLinkBean.url)
                .putExtra(BrowserActivity.EXTRA_TITLE, deepLinkBean.name)
            DeepLinkType.COMMUNITY -> Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(MainActivity.KEY_TAB, com.jalrirex.R.id.tab_main_community)
            DeepLinkType.CART -> Intent(activity, CartActivity::class.java)
            DeepLinkType.COLLECTION -> Intent(activity, NewWishListActivity::class.java)
            DeepLinkType.INTEGRAL_LIST -> Intent(activity, PointActivity::class.java)
            DeepLinkType.COUPON_LIST -> Intent(activity, MyCouponActivity::class.java)
            DeepLinkType.GESHOP_NATIVE_PAGE -> Intent(activity, GeShopNativePageActivity::class.java)
                .putExtra("SPECIAL_ID", deepLinkBean.url)
                .putExtra("SPECIAL_TITLE", deepLinkBean.name)
            DeepLinkType.SEARCH_RESULT -> Intent(activity, ProductSearchActivity::class.java)
                .putExtra(ProductSearchActivity.EXTRA_KEYWORD, deepLinkBean.url)
            DeepLinkType.PRODUCT_DETAIL -> Intent(activity, ProductDetailActivity::class.java)
                .putExtra("productId", deepLinkBean.url)
                .putExtra("title", deepLinkBean.name)
            DeepLinkType.ORDER_LIST -> Intent(activity, OrderActivity::class.java)
            DeepLinkType.ORDER_DETAIL -> Intent(activity, OrderDetailActivity::class.java)
                .putExtra("orderId", deepLinkBean.url)
            DeepLinkType.ORDER_REVIEW -> Intent(activity, OrderReviewActivity::class.java)
            DeepLinkType.ORDER_MODIFY_ADDRESS -> Intent(activity, AddOrEditAddressActivity::class.java)
                .putExtra("ORDER_SN", deepLinkBean.url)
            DeepLinkType.COMMUNITY_MSG -> Intent(activity, CommunityMessagesActivity::class.java)
            DeepLinkType.TO_LIVE_CHAT -> Intent(activity, ChattingActivity::class.java)
            DeepLinkType.COMMUNITY_VIDEO_LIST -> Intent(activity, CommunityVideoActivity::class.java)
            DeepLinkType.COMMUNITY_LIVE_LIST -> Intent(activity, CommunityLiveListActivity::class.java)
            DeepLinkType.COMMUNITY_LIVE_PLAY, DeepLinkType.COMMUNITY_LIVE_PLAY_ZEGO -> Intent(activity, CommunityLiveDetailsActivity::class.java)
                .putExtra(CommunityLiveDetailsActivity.EXTRA_LIVE_ID, deepLinkBean.url)
                .putExtra(CommunityLiveDetailsActivity.EXTRA_LIVE_TYPE,
                    if (deepLinkBean.type == DeepLinkType.COMMUNITY_LIVE_PLAY) CommunityLiveDetailsActivity.LIVE_TYPE_YOUTUBE else null)
            else -> null
        }
        if (intent == null) {
            Logger.log("deep link 没有可打开的页面: ${deepLinkBean.type}")
            return
        }
        if (external) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }
}
