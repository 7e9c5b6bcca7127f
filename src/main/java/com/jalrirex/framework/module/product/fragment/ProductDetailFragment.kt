/*
 * Shows a product detail page as a grid of AdapterBean rows, each keyed by an integer view type. A
 * refresh clears the load flags, then takes detailBean from detailCache or the network. In CDN
 * mode it fetches a cached detail and a real-time detail in parallel and merges them once both
 * have settled. Match purchase (or its outfits fallback), reviews and post list load alongside;
 * appendTailItems adds their rows once all are in, and appendRecommendItems then adds
 * recommendations fetched on load-more. Picking a color or size swaps productId and refreshes,
 * while buttons, dialogs and EventBus messages drive cart, coupon, wishlist, share and restock
 * requests.
 */
package com.jalrirex.framework.module.product.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.annotation.FloatRange
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.im.sdk.utils.SafeSubscriber
import com.jalrirex.MainApplication
import com.jalrirex.R
import com.jalrirex.bean.community.gsonbean.OutfitsBean
import com.jalrirex.bean.coupon.CouponListBean
import com.jalrirex.bean.product.AdapterBean
import com.jalrirex.bean.product.AfParamsBean
import com.jalrirex.bean.product.GoodCatInfoBean
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.SizeTipEntity
import com.jalrirex.bean.product.detail.FloatWidow
import com.jalrirex.bean.product.detail.Pictures
import com.jalrirex.bean.product.detail.ProductDetailBean
import com.jalrirex.bean.product.detail.SameGoodsSpec
import com.jalrirex.bean.response.cart.OperateResponse
import com.jalrirex.bean.response.community.OutfitsResponse
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse
import com.jalrirex.bean.response.product.ProductDetailResponse
import com.jalrirex.bean.response.product.ProductPostListResponse
import com.jalrirex.bean.response.product.ReviewsResponse
import com.jalrirex.bean.response.user.DeleteFavoriteResponse
import com.jalrirex.constant.AppConfigs
import com.jalrirex.db.RecentViewGoods
import com.jalrirex.framework.base.BaseRecyclerViewFragment
import com.jalrirex.framework.bean.cart.AddOrCancelResponse
import com.jalrirex.framework.bean.product.GroupPurchaseResponse
import com.jalrirex.framework.bean.product.MatchPurchaseResponse
import com.jalrirex.framework.bean.product.ReviewPicViewEntity
import com.jalrirex.framework.module.account.activity.LoginActivity
import com.jalrirex.framework.module.browser.BrowserActivity
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity
import com.jalrirex.framework.module.product.activity.MatchPurchaseActivity
import com.jalrirex.framework.module.product.activity.ProductDetailActivity
import com.jalrirex.framework.module.product.activity.ProductReviewPhotosViewActivity
import com.jalrirex.framework.module.product.activity.ProductReviewsActivity
import com.jalrirex.framework.module.product.adapter.ProductDetailAdapter
import com.jalrirex.framework.module.product.adapter.ProductDetailOutfitAdapter
import com.jalrirex.framework.module.product.dialog.CoponsListDialog
import com.jalrirex.framework.module.product.dialog.ProductDetailOutfitDialog
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP
import com.jalrirex.framework.remote.config.CdnRequestParam
import com.jalrirex.framework.remote.config.NewCommunityRequestParam
import com.jalrirex.framework.remote.config.RequestParam
import com.jalrirex.framework.remote.model.BranchManager
import com.jalrirex.framework.remote.model.BtsManager
import com.jalrirex.framework.remote.model.CartManager
import com.jalrirex.framework.remote.model.CurrencyManager
import com.jalrirex.framework.remote.model.FacebookEventManager
import com.jalrirex.framework.remote.model.FavoriteManager
import com.jalrirex.framework.remote.model.LoginManager
import com.jalrirex.framework.utils.ScrollSpeedGridManger
import com.jalrirex.growingio.entity.SourceEntryEvarEntity
import com.jalrirex.view.widget.CircleImageView
import com.jalrirex.view.widget.GroupBuyTextView

import com.jalrirex.growingio.EventTracker
import com.jalrirex.db.RecentViewStore
import com.jalrirex.framework.event.CollectEvent
import com.jalrirex.framework.event.ProductDetailStatusEvent
import com.jalrirex.framework.module.product.helper.PageTracker
import com.jalrirex.framework.module.product.helper.ProductAnalyticsHelper
import com.jalrirex.framework.module.product.helper.ProductMenuHelper
import com.jalrirex.framework.module.product.helper.ProductService
import app.decoration.SpaceItemDecoration
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.EmptyObserver
import com.jalrirex.framework.remote.RequestObserver
import com.jalrirex.framework.remote.ApiResult as WrappedResponse
import com.jalrirex.util.SizeTipUtils
import com.jalrirex.util.ImageSaver
import com.jalrirex.util.ValueChangeListener
import com.jalrirex.framework.remote.ApiResult
import com.jalrirex.util.AfTracker
import com.jalrirex.util.GoodsTracker
import com.jalrirex.util.ActivityTransitionHelper
import com.jalrirex.util.PriceTypeUtils
import com.jalrirex.util.ScreenUtils2
import com.jalrirex.util.ViewTransitionHelper
import com.jalrirex.framework.event.EventMessage
import com.jalrirex.util.ClickListener
import com.jalrirex.util.ClickUtils
import com.jalrirex.util.ListUtils
import com.jalrirex.util.LoginChecker
import com.jalrirex.util.ParseUtil
import com.jalrirex.util.PermissionUtils
import com.jalrirex.util.ResourceUtils as ResourceUtil
import com.jalrirex.util.StringUtils2
import com.jalrirex.util.SystemSettingsUtils
import com.jalrirex.util.GrowingIOTracker
import com.jalrirex.util.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.concurrent.ConcurrentHashMap

/**
 * Serves as the click listener for the bottom buttons, as the adapter's action, item and
 * child-click listener, and as the ProductMenuHelper share listener. The goods properties it
 * overrides read from detailBean and fall back to an empty string.
 */
class ProductDetailFragment : BaseRecyclerViewFragment<ProductDetailAdapter>(), View.OnClickListener, ProductDetailAdapter.ActionListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ProductMenuHelper.ProductShareListener {

    /**
     * Passed to both cart calls, and sent as manzeng_id with the direct detail request in manzeng
     * mode, blank when empty.
     */
    private var manzengId: String? = null

    /**
     * Set by requestPostListData; buildTopAdapterItems adds its list as the first tail row when
     * hasList() is true.
     */
    private var postListResponse: ProductPostListResponse? = null

    /**
     * Set by requestMatchPurchase. When it has a match, requestOutfits is skipped and this
     * response takes the place of outfits in buildTopAdapterItems.
     */
    private var matchPurchaseResponse: MatchPurchaseResponse? = null

    /**
     * Analytics parameters from the fragment arguments, handed to ProductAnalyticsHelper in
     * onCreate.
     */
    private var afParams: AfParamsBean? = null

    /**
     * Filled only through requestOutfits, which runs only when match purchase returned no match;
     * scrollToRecommend also counts its row.
     */
    private var outfitsResponse: OutfitsResponse? = null

    /**
     * Category info from the arguments, copied onto the recent-view record saved in
     * applyDetailResponse.
     */
    private var goodCatInfo: GoodCatInfoBean? = null

    /**
     * Gate for refreshAdapterDetail. It is reset to false when requestGroupPurchase starts and set
     * to true on either success or error, so the header binds only after the group purchase call
     * settles.
     */
    var groupPurchaseLoaded: Boolean = false

    /**
     * Switches the flow. Manzeng mode skips the CDN and real-time detail requests and recent-view
     * saving, and routes addToCart through addToCartLogged instead of addToCartGuest.
     */
    private var isManzeng: Boolean = false

    /**
     * True only after a successful group purchase response; refreshAdapterDetail passes it to the
     * adapter through setReview.
     */
    private var groupPurchaseAvailable: Boolean = false

    /**
     * Image URL from the arguments, shown as a placeholder picture row in onViewCreated before any
     * detail arrives.
     */
    private var productImg: String? = null

    /**
     * Set when the user leaves for notification settings from the arrival-notice dialog; onResume
     * clears it and retries the restock subscription once.
     */
    var pendingDialog: Boolean = false

    /**
     * Screen width here and screen height in gridHeight, both read in onCreate and passed to
     * ScrollSpeedGridManger in createLayoutManager.
     */
    private var gridWidth: Int = 0

    /**
     * Armed by animateImageToToolbar and consumed by scrollToRecommend, so one add-to-cart
     * produces at most one automatic scroll.
     */
    private var pendingScrollLoad: Boolean = false

    private var gridHeight: Int = 0

    /**
     * Set by onSizeSelected. Once true, buildDetailItems no longer overwrites the color of
     * sameGoodsSpec with the new color list.
     */
    private var sizeChanged = false

    /**
     * Toolbar image holding the first product picture. It is the start view of the fly-to-cart
     * transition, and its alpha follows the toolbar alpha.
     */
    private var toolbarAvatar: CircleImageView? = null

    /**
     * Makes handleMessage send the collocation impression event at most once for this fragment.
     */
    private var collocationImpressed = false

    /**
     * Bottom bar views found in onViewCreated. updateBuyButtons toggles tipView and buyLayout by
     * stock and sale state, and bottomLayout becomes visible once a detail is applied.
     */
    private var tipView: AppCompatTextView? = null
    private var addToCartButton: Button? = null
    private var buyLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var toolbar: Toolbar? = null
    /**
     * Shown only after a successful group purchase response, and collapsed or expanded by scroll
     * direction in onScrolled.
     */
    private var groupBuyView: GroupBuyTextView? = null

    /**
     * Current product. It is cleared at the start of each refresh and set in applyDetailResponse,
     * so handlers that need it return early while a reload is in flight.
     */
    var detailBean: ProductDetailBean? = null
        private set

    /**
     * Confirmation dialog for manzeng goods with minQtyFlag 1, built on first need and reused
     * afterwards.
     */
    private var minQtyDialog: AlertDialog? = null
    /**
     * True after any color or size switch; forwarded to the add-to-cart, wishlist, view and
     * buy-click tracking calls.
     */
    private var attrChanged: Boolean = false
    /**
     * Collects the original URL of each picture whenever a detail with pictures is applied.
     */
    private var picUrls: ArrayList<String>? = null
    /**
     * Created on the first showCouponDialog call with the list at that time; requestCouponList
     * pushes later lists into it through updateCoupons.
     */
    private var couponDialog: CoponsListDialog? = null
    /**
     * Latest coupon list from requestCouponList. showCouponDialog needs it to be non-empty, and
     * otherwise toasts that there is no coupon.
     */
    private var couponList: CouponListBean? = null
    /**
     * Id of the last coupon clicked with status 1; requestCouponList compares each coupon against
     * it to report a receipt.
     */
    private var couponId: String? = null
    private var firstPicUrl: String? = null
    /**
     * Product serial. It may arrive in the arguments, is cleared on a color or size switch and is
     * set again from each applied detail. Whether it is empty decides if supplemental data are
     * requested before or after the detail.
     */
    private var goodsSn: String? = null
    private var categoryName: String? = null
    private var shopPrice: String? = null
    private var goodsTitle: String? = null
    private var categoryId: String? = null
    private var imageSaver: ImageSaver? = null
    /**
     * Stock and on-sale state from the last applied detail. addAttrToCart adds to the cart only
     * with stock of at least 1 and a non-zero flag; otherwise it opens the arrival notice.
     */
    private var stockCount: Int = 0
    private var onSaleFlag: Int = 0
    /**
     * Set by color or size selection and cleared right after the next requestProductDetail call,
     * which then shows the loading view.
     */
    private var forceReload = false
    /**
     * Rank from the arguments, handed to ProductAnalyticsHelper.
     */
    private var afRank = 0
    /**
     * Experiment parameters from the arguments, sent as bts_test with the detail requests when
     * present.
     */
    private var btsParams: ArrayList<BtsParamsToJalrirexPHP>? = null
    /**
     * Sent as ab_test_ship_desc with the real-time detail request; defaults to "0" when the
     * argument is absent.
     */
    private var deliverTimePolicy: String? = null
    /**
     * Passed to the cart call in addToCartGuest. Together with btsC, it turns on setBtsEnabled in
     * the menu helper.
     */
    private var btsB = false

    /**
     * When true, scrollToRecommend returns at once, and the cart icon animation plays at the end
     * of the fly-to-cart transition.
     */
    var btsC = false
        private set

    /**
     * Completion flags, reset on each refresh. appendTailItems waits for reviews, post list and
     * either match purchase or outfits, and appendRecommendItems also waits for recommendLoaded.
     * realTimeLoaded gates mergeRealTimeDetail.
     */
    var recommendLoaded: Boolean = false
    var reviewsLoaded: Boolean = false
    var postListLoaded: Boolean = false
    var realTimeLoaded = false
    var matchPurchaseLoaded = false
    var outfitLoaded: Boolean = false
    /**
     * Guards appendRecommendItems so the recommendation rows are added only once per refresh.
     */
    private var recommendAdded = false

    /**
     * Responses keyed by productId, created in onCreate. A product's first successful response is
     * kept, so switching back to an earlier color or size is served from here until a collect or
     * message event removes entries.
     */
    private var detailCache: MutableMap<String?, ProductDetailResponse?>? = null

    private var menuHelper: ProductMenuHelper? = null

    private var pageTracker: PageTracker? = null

    /**
     * Real-time half of the CDN detail pair; mergeRealTimeDetail merges it into detailResponse
     * once both have settled.
     */
    var realTimeResponse: ProductDetailResponse? = null

    private var analyticsHelper: ProductAnalyticsHelper? = null

    /**
     * Cached CDN detail set by requestDetailCache; it is not applied until realTimeLoaded is also
     * true.
     */
    var detailResponse: ProductDetailResponse? = null

    /**
     * Last quantity handed to addToCart. Both cart success callbacks report this field to
     * EventTracker while analytics get the method argument; the two match because addToCart stores
     * the value first.
     */
    private var quantity: Int = 0
    /**
     * Taken from the first detail that supplies one and then kept across refreshes, since it is
     * assigned only while null.
     */
    private var sameGoodsSpec: SameGoodsSpec? = null
    private var productId: String? = null

    var reviewsResponse: ReviewsResponse? = null

    /**
     * Entry source from the arguments, with a fixed default string; forwarded to the menu helper,
     * analytics and buy-click tracking.
     */
    private var openFlag: String? = null
    /**
     * AF parameters from the load-more extras response, used for recommendation impressions.
     */
    private var detailAfParams: AfParamsBean? = null
    /**
     * Sort value from the arguments, forwarded to the analytics calls.
     */
    private var sort: String? = null
    /**
     * Recommended products from the extras response. The list is cleared on refresh, and
     * appendRecommendItems renders one type 28 row per product.
     */
    private var recommendProducts: MutableList<ProductBean>? = null
    private var gaScreenName: String? = ""
    /**
     * Flattened list of every review image, each entry carrying its review's attributes, text and
     * size. It is rebuilt on each reviews response and sent to the photo viewer.
     */
    private val reviewPics = ArrayList<ReviewPicViewEntity>()

    /**
     * Acts only on a LottieAnimationView: it clears the view's padding and static image, then
     * loads and plays the asset picked by isFavorite. Callers pass true after a removal and false
     * after an add.
     */
    private fun setFavoriteIcon(img: View?, isFavorite: Boolean) {
        if (img is LottieAnimationView) {
            img.setPaddingRelative(0, 0, 0, 0)
            img.setImageResource(0)
            img.setAnimation(if (isFavorite) "detail_uncollect.json" else "detail_collect.json")
            img.playAnimation()
        }
    }

    /**
     * Queues the runnable on the RecyclerView; the base implementation handles it when the view is
     * null.
     */
    override fun postRunnable(runnable: Runnable) {
        mRecyclerView?.post(runnable) ?: super.postRunnable(runnable)
    }

    /**
     * Cart path used outside manzeng mode. It sends productId, manzengId, the quantity and the
     * btsB flag, and only a response with error 0 triggers the fly-to-cart animation and the
     * tracking calls.
     */
    fun addToCartGuest(quantity: Int) {
        CartManager.getInstance().addToCart(hostContext, "goods_detail", btsB, productId, manzengId, quantity, object : RequestObserver<OperateResponse>(hostContext) {
            override fun onSuccess(response: OperateResponse?) {
                if (response != null && response.error == 0) {
                    Logger.log("购物车添加成功")
                    animateImageToToolbar()
                    // Reports the quantity field, which addToCart set to the same value as the
                    // argument before this request started.
                    EventTracker.getInstance().recordAddToCart(productId, this@ProductDetailFragment.quantity, detailBean)
                    val goodsBean = if (detailBean != null) detailBean!!.goodsBean else null
                    analyticsHelper?.trackAddToCart(goodsBean, quantity, attrChanged, sort)
                    analyticsHelper?.trackAfAddToCart(quantity, goodsSn, goodsTitle, categoryId, categoryName, ParseUtil.toDouble(shopPrice))
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Shows the coupon dialog only when a detail is loaded and the last coupon list is non-empty;
     * otherwise it toasts that there is no coupon. The dialog instance is reused, but its listener
     * is set again on each show, and an impression is tracked for each non-null coupon each time
     * it opens.
     */
    fun showCouponDialog() {
        if (detailBean == null) {
            return
        }
        val coupons = couponList
        if (coupons != null && couponList!!.coupons != null && couponList!!.coupons.size != 0) {
            if (couponDialog == null) {
                couponDialog = CoponsListDialog()
                couponDialog!!.setCouponList(couponList)
            }
            couponDialog!!.show(fragmentManager!!, "coupon click")
            couponDialog!!.setOnCouponListener(object : CoponsListDialog.OnCouponListener {
                override fun onCouponClick(couponBean: CouponListBean.CouponBean) {
                    // Only coupons with status 1 react to a click. A logged-out user is sent to
                    // login with request code 224, whose OK result makes onActivityResult reload
                    // the coupon list.
                    if (couponBean.status == 1) {
                        couponId = couponBean.id
                        if (LoginManager.getInstance().isLogin) {
                            // Skips the receive call for an empty id or the id "0".
                            if (!TextUtils.isEmpty(couponId) && "0" != couponId) {
                                val param = RequestParam()
                                param.put("couponId", couponId)
                                ApiClient.getApiService().receiveCoupon(param.createRequestBody())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : RequestObserver<ApiResult<DetailCouponReceiveResponse>>() {
                                            override fun onSuccess(result: ApiResult<DetailCouponReceiveResponse>?) {
                                                val resultCode = result?.data?.resultCode
                                                // Reloads the list for any result code, so the
                                                // dialog and the pending tag show the new state and
                                                // requestCouponList can report the receipt for
                                                // couponId.
                                                requestCouponList(productId!!)
                                                // Codes 1, 3, 4, 5 and 6 map to their own messages;
                                                // any other code, including a missing one, shows the
                                                // failure toast.
                                                when (resultCode) {
                                                    1 -> showToast(R.string.detail_coupon_received)
                                                    3 -> showToast(R.string.detail_coupon_already_received)
                                                    4 -> showToast(R.string.detail_coupon_used_up)
                                                    5 -> showToast(R.string.detail_coupon_expired)
                                                    6 -> showToast(R.string.detail_no_coupon)
                                                    else -> showToast(R.string.detail_coupon_receive_failed)
                                                }
                                            }

                                            override fun onError(e: Throwable) {
                                                super.onError(e)
                                                showToast(R.string.detail_coupon_receive_failed)
                                            }
                                        })
                            }
                        } else {
                            val intent = Intent(hostContext, LoginActivity::class.java)
                            intent.putExtra("source_page", "goods_page")
                            startActivityForResult(intent, 224)
                        }
                        // Click tracking runs for both the logged-in and the login branch;
                        // tracking errors are swallowed.
                        try {
                            EventTracker.getInstance().trackCoupon(true, ResourceUtil.getString(R.string.detail_page_name), couponBean.code)
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun onDismiss() {}
            })
            // Both the normal path and the exception path return here, so the no-coupon toast
            // below is reached only when the list was missing or empty.
            try {
                for (coupon in couponList!!.coupons) {
                    if (coupon != null) {
                        EventTracker.getInstance().trackCoupon(false, ResourceUtil.getString(R.string.detail_page_name), coupon.code)
                    }
                }
                return
            } catch (e: Exception) {
                return
            }
        }
        showToast(R.string.detail_no_coupon)
    }

    /**
     * Builds the rows appended after the detail section in a fixed order: post list, reviews, then
     * either match purchase or outfits. Match purchase wins when it has a match, and prepare() is
     * called on it before it is added. Example: no posts, reviews present, no match and outfits
     * with data give types 25 then 32; if nothing loaded, the list is empty.
     */
    fun buildTopAdapterItems(): List<AdapterBean<Any>> {
        val items = ArrayList<AdapterBean<Any>>()
        if (postListResponse != null && postListResponse!!.hasList()) {
            items.add(AdapterBean(26, postListResponse?.list))
        }
        if (reviewsResponse != null && reviewsResponse!!.hasReviews()) {
            items.add(AdapterBean(25, reviewsResponse))
        }
        if (matchPurchaseResponse != null && matchPurchaseResponse!!.hasMatch()) {
            matchPurchaseResponse?.prepare()
            items.add(AdapterBean(31, matchPurchaseResponse))
        } else if (outfitsResponse != null && outfitsResponse!!.hasListData()) {
            items.add(AdapterBean(32, outfitsResponse?.list))
        }
        return items
    }

    /**
     * Binds group purchase state and the product to the adapter header. Both requestGroupPurchase
     * and applyDetailResponse call it, and it returns until the group purchase call has settled
     * and detailBean exists, so whichever finishes second does the binding.
     */
    fun refreshAdapterDetail() {
        if (!groupPurchaseLoaded) {
            return
        }
        if (detailBean == null) {
            return
        }
        productAdapter?.setReview(groupPurchaseAvailable)
        productAdapter?.setProduct(detailBean)
        productAdapter?.setShowSwimTip(true)
    }

    /**
     * Called after each supplemental request completes and at the end of buildDetailItems. The
     * tail rows go after the current items only when reviews, post list and one of match purchase
     * or outfits have loaded, so they land after the detail rows whatever order the responses
     * arrive in. Recommendations are tried next, since they may already be waiting on this gate.
     */
    fun appendTailItems() {
        if (detailBean == null) {
            return
        }
        if (reviewsLoaded && postListLoaded && (matchPurchaseLoaded || outfitLoaded)) {
            val tailDataList = buildTopAdapterItems()
            val start = productAdapter?.itemCount ?: 0
            productAdapter?.addData(tailDataList)
            productAdapter?.notifyItemRangeChanged(start, tailDataList.size)
            // Reports the end of loading to the base list; the second argument stays true while
            // recommendations have not loaded.
            loadComplete(null, !recommendLoaded)
            Logger.log("sendRequest>>>buildData")
        }
        appendRecommendItems()
    }

    /**
     * Opens the match purchase page for the current serial and logs the click; does nothing while
     * goodsSn is empty.
     */
    fun openMatchPurchase() {
        if (StringUtils2.isNotEmpty(goodsSn)) {
            val intent = Intent(hostContext, MatchPurchaseActivity::class.java)
            intent.putExtra("GOODS_SN", goodsSn)
            startActivity(intent)

            AfTracker.getInstance().trackEvent(hostContext, "af_recommend_collocation_click", null)
        }
    }

    /**
     * Replaces the list with the detail rows in a fixed order: pictures; a float window of
     * non-zero type or else an activity row with a link; the main product row; then optional
     * discount, free gift, spider message, extras, color, size, size tip, delivery tip, wear
     * guide, size tips and description rows. Each optional row needs non-empty data. Example:
     * pictures, a float window of type 0, no activity link, only a color list and no description
     * or model give types 11, 16 and 21.
     */
    fun buildDetailItems(floatWidow: FloatWidow?, pics: List<Pictures>?) {
        val list = ArrayList<AdapterBean<Any>>()
        if (pics != null && !pics.isEmpty()) {
            list.add(AdapterBean(11, pics))
        }
        if (floatWidow != null && floatWidow.type != 0) {
            list.add(AdapterBean(14, floatWidow))
        } else {
            val activityInfo = detailBean?.activityInfo
            if (activityInfo != null && StringUtils2.isNotEmpty(activityInfo.link)) {
                list.add(AdapterBean(15, activityInfo))
            }
        }
        list.add(AdapterBean(16, detailBean))

        val discountDetail = detailBean?.discountDetail
        if (discountDetail != null && StringUtils2.isNotEmpty(discountDetail.tips)) {
            list.add(AdapterBean(18, discountDetail))
        }

        val freeGift = detailBean?.freeGift
        if (freeGift != null && StringUtils2.isNotEmpty(freeGift.mark_title)
                && StringUtils2.isNotEmpty(freeGift.tip_describe)) {
            list.add(AdapterBean(19, freeGift))
        }

        val spiderMsg = detailBean?.spiderMsg
        if (spiderMsg != null && StringUtils2.isNotEmpty(spiderMsg.code)) {
            list.add(AdapterBean(20, spiderMsg))
        }

        val extraList = detailBean?.extraList
        if (extraList != null && extraList.size > 0) {
            list.add(AdapterBean(34, extraList))
        }

        // Keeps the first detail's sameGoodsSpec; its color follows each new color list until a
        // size has been switched.
        if (sameGoodsSpec == null) {
            sameGoodsSpec = detailBean?.sameGoodsSpec
        }

        val colorList = detailBean?.colorList
        if (!sizeChanged) {
            sameGoodsSpec?.setColor(colorList)
        }
        // Each color and size entry is made selectable and given the product's stockNum and maxQty
        // before it is shown.
        if (colorList != null && colorList.size > 0) {
            for (colorBean in colorList) {
                colorBean.setSelectable(true)
                colorBean.setStock(detailBean?.stockNum ?: 0)
                colorBean.setMinQty(detailBean?.maxQty ?: 0)
            }
            list.add(AdapterBean(21, colorList))
        }

        val sizeList = detailBean?.sizeList
        if (sizeList != null && sizeList.size > 0) {
            for (attrSizeBean in sizeList) {
                attrSizeBean.setSelectable(true)
                attrSizeBean.setStock(detailBean?.stockNum ?: 0)
                attrSizeBean.setMinQty(detailBean?.maxQty ?: 0)
            }
            list.add(AdapterBean(22, sizeList))
            val selectedSize = detailBean?.selectedSizeBean
            // A size tip row follows the size list only when the selected size has slide tips or
            // plain size tips.
            if (selectedSize != null) {
                var hasTips = false
                if (selectedSize.slideSizeTip != null) {
                    if (SizeTipUtils.hasItems(selectedSize.slideSizeTip.tips)) {
                        hasTips = true
                    }
                }
                if (hasTips || SizeTipUtils.isNotEmpty(selectedSize.sizeTips)) {
                    val sizeTip = SizeTipEntity()
                    sizeTip.attrSizeBean = selectedSize
                    list.add(AdapterBean(30, sizeTip))
                }
            }
        }

        if (StringUtils2.isNotEmpty(detailBean?.deliveryTip)) {
            list.add(AdapterBean(29, detailBean))
        }

        if (StringUtils2.isNotEmpty(detailBean?.wearGuideUrl)) {
            list.add(AdapterBean(35, detailBean))
        }

        if (SizeTipUtils.isNotEmpty(detailBean?.sizeTips)) {
            list.add(AdapterBean(33, detailBean?.sizeTips))
        }
        // Without a description or model the description row is left out; both branches then set
        // the list and try the tail in the same way.
        if (!StringUtils2.isNotEmpty(detailBean?.description) && detailBean?.model == null) {
            setDataList(true, list, !recommendLoaded)
            Logger.log("sendRequest>>>buildDetailData")
            appendTailItems()
            return
        }

        list.add(AdapterBean(24, detailBean))
        setDataList(true, list, !recommendLoaded)
        Logger.log("sendRequest>>>buildDetailData")
        appendTailItems()
    }

    /**
     * Opens the in-app browser titled with name; empty URLs are ignored.
     */
    private fun openUrlInBrowser(url: String?, name: String?) {
        if (StringUtils2.isNotEmpty(url)) {
            BrowserActivity.startActivity(hostContext, name, url)
        }
    }

    /**
     * Appends recommendations only after both the tail gate and recommendLoaded are met, so they
     * follow the tail rows. It adds one header of type 27 carrying the count and one type 28 row
     * per product, tracking each; recommendAdded stops a second append. Example: 4 products after
     * 12 existing items add 5 rows starting at position 12. Load completion and the pending scroll
     * run even when there are no products.
     */
    fun appendRecommendItems() {
        if (recommendLoaded && reviewsLoaded && postListLoaded && (matchPurchaseLoaded || outfitLoaded)) {
            if (recommendProducts != null && recommendProducts!!.size > 0 && !recommendAdded) {
                recommendAdded = true
                val start = productAdapter!!.itemCount
                val recommendDataList = ArrayList<AdapterBean<Any>>()
                recommendDataList.add(AdapterBean(27, recommendProducts!!.size))
                for (product in recommendProducts!!) {
                    analyticsHelper?.trackRecommendProduct(false, product)
                    recommendDataList.add(AdapterBean(28, product))
                }
                analyticsHelper?.trackRecommendImpressions(recommendProducts)
                analyticsHelper?.trackRecommendAfImpressions(detailAfParams, recommendProducts)
                productAdapter?.addData(recommendDataList)
                productAdapter?.notifyItemRangeChanged(start, recommendDataList.size)
            }
            loadComplete(null, false)
            scrollToRecommend()
        }
    }

    /**
     * Sends the view events for the applied product to several trackers, with an attribute switch
     * event first only after a color or size change. The GrowingIOTracker item is priced from
     * shopPrice in USD, and its failures are only printed.
     */
    fun trackViewItemEvent() {
        if (detailBean == null) {
            return
        }
        if (attrChanged) {
            analyticsHelper?.trackAttrSwitch(goodsSn, goodsTitle, categoryId)
        }
        analyticsHelper?.trackViewProduct(goodsSn, goodsTitle, categoryId)

        analyticsHelper?.trackViewContent(detailBean?.goodsBean, goodsSn, shopPrice, attrChanged, sort,
                ParseUtil.toInteger(detailBean?.clothing_type), ParseUtil.toInteger(detailBean?.bikini_swimming))
        try {
            val builder = GrowingIOTracker.builder(hostContext)
            builder.setEventName("view_item")
            val item = GrowingIOTracker.newItem()
            item.setItemId(goodsSn)
            item.setItemName(goodsTitle)
            item.setItemCategory(categoryName)
            item.setPrice(ParseUtil.toDouble(shopPrice))
            item.setCurrency("USD")

            builder.setItem(item.build())
            builder.send()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventTracker.getInstance().trackViewItem(productId, detailBean)
    }

    /**
     * Applies the CDN detail only when it exists and the real-time request has settled. Both
     * callbacks call this, so the later arrival applies the result, and a failed real-time request
     * leaves realTimeResponse null so the cached detail is applied unmerged. Example: the cache
     * arrives while real-time is pending and nothing happens; real-time then succeeds and the
     * merged detail is applied.
     */
    fun mergeRealTimeDetail(detail: ProductDetailResponse?, realTimeResponse: ProductDetailResponse?) {
        if (detail != null && realTimeLoaded) {
            if (realTimeResponse != null) {
                detail.merge(realTimeResponse)
            }
            applyDetailResponse(detail, true)
        }
    }

    /**
     * Animates the toolbar toward alpha, in the range 0 to 1. On each value change it passes the
     * old value to the menu helper and sets the avatar to the target alpha.
     */
    private fun applyToolbarAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        PriceTypeUtils.animateViewAlpha(hostActivity, toolbar, object : ValueChangeListener<Int> {
            override fun onValueChange(oldValue: Int?, newValue: Int?) {
                if (menuHelper != null) {
                    menuHelper?.onToolbarColorChanged(oldValue ?: 0)
                }
                toolbarAvatar?.alpha = alpha
            }
        }, true, alpha, null)
    }

    /**
     * Original URL of the first picture, or an empty string when there is no detail or no picture;
     * also passed to the arrival notice.
     */
    override val goodsImageUrl: String
        get() {
            if (detailBean != null) {
                val pictures = detailBean?.pictures
                if (pictures != null && pictures.size > 0) {
                    return pictures[0].imgOriginal
                }
            }
            return ""
        }

    /**
     * On error 0 it clears the favorite flag and posts CollectEvent type 22 from PRODUCT_DETAIL,
     * which onCollectMessage ignores as its own. Other errors toast the server message, and a null
     * response does nothing.
     */
    private fun handleDeleteFavorite(response: DeleteFavoriteResponse?) {
        if (response != null) {
            if (response.error == 0) {
                detailBean?.setFavoriteFlag(0)
                postEvent(CollectEvent("PRODUCT_DETAIL", 22))
            } else {
                showToast(response.msg)
            }
        }
    }

    /**
     * Returns false without a request when notifications are disabled, so the caller can offer the
     * settings screen. Otherwise it subscribes to the restock notice and returns true at once; the
     * confirmation dialog or the failure toast follows later.
     */
    fun requestRestockNotify(): Boolean {
        if (PriceTypeUtils.isNotificationEnabled(MainApplication.getInstance())) {
            ApiClient.getApiService().subscribeRestock(RequestParam().apply { put("goods_id", productId) }.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(object : RequestObserver<ApiResult<String>>(hostContext) {
                        override fun onSuccess(response: ApiResult<String>?) {
                            AlertDialog.Builder(context)
                                    .setTitle(R.string.detail_restock_title)
                                    .setMessage(R.string.detail_restock_message)
                                    .setPositiveButton(R.string.detail_ok, null)
                                    .show()
                        }

                        override fun onError(e: Throwable) {
                            showToast(R.string.detail_request_failed)
                        }
                    })
            return true
        }
        return false
    }

    /**
     * Reports a share on the given channel, reached through EventMessage type 80. It needs a
     * logged-in user and a loaded detail, and the response is ignored.
     */
    fun shareGoods(channel: String?) {
        if (!LoginChecker.checkLogin(true)) {
            return
        }
        if (detailBean != null) {
            val param = RequestParam()
            param.put("goods_id", productId)
            param.put("seid", detailBean?.seid)
            param.put("share_channel", channel)
            ApiClient.getApiService().shareGoods(param.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(EmptyObserver<Any, Any>())
        }
    }

    /**
     * A refresh resets all load flags and the detail, then either applies the cached response for
     * productId or starts the network detail, real-time detail and supplemental requests; group
     * purchase and coupons load in both cases. A load-more only fetches the extras that hold
     * recommendations. Supplements start here only when goodsSn is already known, while
     * applyDetailResponse starts them only when it was empty, so they run once either way.
     */
    override fun onRefreshData(): Boolean {
        Logger.log("sendRequest>>>0")
        if (isRefresh()) {
            recommendProducts?.clear()
            recommendLoaded = false
            reviewsLoaded = false
            matchPurchaseLoaded = false
            realTimeLoaded = false
            postListLoaded = false
            outfitLoaded = false
            recommendAdded = false
            realTimeResponse = null
            detailResponse = null
            detailBean = null
            if (containsCachedProduct(detailCache, productId)) {
                requestSupplementalData(StringUtils2.isNotEmpty(goodsSn))
                applyDetailResponse(detailCache!![productId], true)
            } else {
                // forceReload shows the loading view for this one request and is cleared right
                // away.
                requestProductDetail(forceReload)
                forceReload = false
                requestRealTimeDetail()
                requestSupplementalData(StringUtils2.isNotEmpty(goodsSn))
            }
            requestGroupPurchase()
            requestCouponList(productId!!)
        }
        if (isLoadMore()) {
            requestDetailExtras()
        }
        return true
    }

    /**
     * Arms the one-shot scroll, then flies the toolbar avatar to the cart icon. The scroll and, in
     * btsC mode, the cart icon animation run when the transition ends; without a cart icon view it
     * scrolls at once.
     */
    private fun animateImageToToolbar() {
        pendingScrollLoad = true
        val toolbarThumb = menuHelper?.getCartIconView()
        if (toolbarThumb != null) {
            ViewTransitionHelper.startTransition(getContentView() as ViewGroup, toolbarAvatar, toolbarThumb,
                    true,
                    object : ViewTransitionHelper.TransitionEndListener {
                        override fun onTransitionEnd() {
                            scrollToRecommend()
                            if (menuHelper != null && btsC) {
                                menuHelper?.playCartAnimation()
                            }
                        }
                    })
        } else {
            scrollToRecommend()
        }
    }

    /**
     * Cart path for manzeng mode, adding by goodsSn with manzengId. On success it marks the goods
     * as in the cart before the animation and tracking run.
     */
    fun addToCartLogged(quantity: Int) {
        CartManager.getInstance().addSkuToCartWithManzeng(this, goodsSn, manzengId, "goods_detail", object : RequestObserver<OperateResponse>() {
            override fun onSuccess(response: OperateResponse?) {
                detailBean?.goodsBean?.setCartFlag(1)
                animateImageToToolbar()
                EventTracker.getInstance().recordAddToCart(productId, this@ProductDetailFragment.quantity, detailBean)
                val goodsBean = detailBean?.goodsBean
                analyticsHelper?.trackAddToCart(goodsBean, quantity, attrChanged, sort)
                analyticsHelper?.trackAfAddToCart(quantity, goodsSn, goodsTitle, categoryId, categoryName, ParseUtil.toDouble(shopPrice))
            }
        })
    }

    override fun createAdapter(): ProductDetailAdapter {
        return ProductDetailAdapter()
    }

    /**
     * Loads the coupons for a product and stores them in couponList. It flags the adapter when at
     * least one coupon exists, refreshes a dialog that was already created, and reports a receipt
     * for the coupon whose id equals couponId. Any exception while handling the result is printed,
     * and the rest of the handling is skipped.
     */
    private fun requestCouponList(productId: String) {
        val param = RequestParam()
        param.put("goods_id", productId)
        ApiClient.getApiService().getCouponList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(object : RequestObserver<ApiResult<CouponListBean>>() {
                    override fun onSuccess(t: ApiResult<CouponListBean>?) {
                        try {
                            couponList = t?.data
                            if (couponList != null) {
                                val hasCoupon = if (couponList?.coupons != null) {
                                    couponList!!.coupons.size != 0
                                } else {
                                    false
                                }
                                productAdapter?.setCouponPendingTagFlag(hasCoupon)
                                if (couponDialog != null) {
                                    couponDialog?.updateCoupons(couponList)
                                }
                                if (hasCoupon) {
                                    for (couponBean in couponList!!.coupons) {
                                        if (couponId != null) {
                                            if (couponId == couponBean.id) {
                                                EventTracker.getInstance()
                                                        .trackCouponReceived(ResourceUtil.getString(R.string.detail_page_name), couponBean.code)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * Serial read from the detail rather than the goodsSn field; empty until a detail is applied.
     */
    override val goodsSnFromDetail: String
        get() =  detailBean?.goodsBean?.goodsSn?:""

    override val goodsShareUrl: String
        get() = detailBean?.goodsBean?.shareUrl ?: ""

    /**
     * Loads community posts for goodsSn. Each onNext stores the response, and completion sets the
     * flag and lets appendTailItems check its gate.
     */
    fun requestPostListData() {
        ProductService.getInstance().getProductPostList("goods_detail", goodsSn, object : SafeSubscriber<ProductPostListResponse>() {
            override fun onNext(response: ProductPostListResponse) {
                postListResponse = response
            }

            override fun onComplete() {
                super.onComplete()
                postListLoaded = true
                appendTailItems()
            }
        })
    }

    override val detailDescription: String
        get() = detailBean?.detailExtra ?: ""

    /**
     * Switches to another color variant by changing productId and refreshing. goodsSn is cleared
     * so supplemental data are requested again after the new detail supplies its serial, and
     * forceReload shows the loading view for that request.
     */
    override fun onColorSelected(colorId: String) {
        pageTracker?.flush()
        Logger.log("用户切换商品Color")
        attrChanged = true
        goodsSn = null
        productId = colorId
        forceReload = true
        startRefresh()
    }

    /**
     * Applies one detail response. It hides the loading view first so every exit clears it, and
     * shows the error view for an error response. Otherwise it copies the goods fields, rebuilds
     * the rows, saves a recent-view record outside manzeng mode and starts the follow-up requests;
     * fromRequest controls whether the bottom buttons are updated.
     */
    private fun applyDetailResponse(response: ProductDetailResponse?, fromRequest: Boolean) {
        hideLoading()
        if (response == null) {
            return
        }

        if (response.isError) {
            showErrorView()
            showToast(response.msg)
            return
        }

        detailBean = response.detailBean
        if (detailBean == null) {
            return
        }

        BtsManager.getInstance().putIncrementalBean(detailBean?.afParams)

        // Only the first response per product is cached.
        if (!containsCachedProduct(detailCache, productId)) {
            detailCache!![productId] = response
        }
        // Read before goodsSn is overwritten below: an empty serial here means supplements were
        // not requested yet and must start now with the new serial.
        val needFetchSupplements = StringUtils2.isEmpty(goodsSn)
        val goods = detailBean?.goodsBean
        refreshAdapterDetail()
        var floatWidow: FloatWidow? = null
        if (goods != null) {
            if (fromRequest) {
                updateBuyButtons(goods.goodsNumber, ParseUtil.toInteger(goods.getIsOnSale(), 1))
            }
            floatWidow = goods.floatWindow

            val discount = goods.discountDetail
            if (discount != null) {
                val currency = discount.currencyType
                // Sets the discount's price text from the currency sign, then clears the exchange
                // data held by CurrencyManager.
                discount.setPriceText(CurrencyManager.getInstance().getSignByName(currency))
                CurrencyManager.getInstance().clearExchangeBeans()
            }

            onSaleFlag = ParseUtil.toInteger(goods.getIsOnSale(), 1)
            goodsTitle = goods.goodsTitle
            shopPrice = goods.shopPrice
            categoryId = goods.catId
            goodsSn = goods.goodsSn
            categoryName = goods.catName
            stockCount = goods.goodsNumber

            productAdapter?.setProductStockStatus(detailBean?.maxQty ?: 0)
            productAdapter?.setSimilarGoodsSn(goodsSn)
            postEvent(ProductDetailStatusEvent(goodsSn, productId, stockCount))
            analyticsHelper?.setGoodsSn(goodsSn)
        }

        // The first picture also becomes the toolbar avatar image and the recent-view image.
        val pics = detailBean?.pictures
        if (pics != null && pics.size > 0) {
            if (picUrls == null) {
                picUrls = ArrayList()
            }
            val firstPicture = pics[0]
            firstPicUrl = firstPicture.imgOriginal
            toolbarAvatar?.setImageUrl(firstPicUrl)
            Logger.log("商品展示框图片链接:$firstPicUrl")

            for (pic in pics) {
                picUrls?.add(pic.imgOriginal)
            }
        }
        productAdapter?.setFavoriteState(detailBean?.isFavorite ?: false)

        buildDetailItems(floatWidow, pics)

        pageTracker?.bind(productId, goodsTitle)
        bottomLayout?.visibility = View.VISIBLE

        val specification = detailBean?.specification
        productAdapter?.setProductId(productId)
        productAdapter?.setSizeGuideVisible(StringUtils2.isNotEmpty(detailBean?.sizeGuideUrl))

        if (specification != null) {
            productAdapter?.setColorName(specification.colorTitle)
            productAdapter?.setSizeName(specification.sizeTitle)
        }

        pageTracker?.flush()

        // Recent-view saving is skipped in manzeng mode; a failure is printed without stopping the
        // rest of the method.
        if (!isManzeng) {
            try {
                Logger.log("将最近浏览商品保存至本地数据库")
                val recentViewBean = RecentViewGoods()
                recentViewBean.setGoodsId(productId)
                recentViewBean.setGoodsTitle(goodsTitle)
                recentViewBean.setShopPrice(shopPrice)
                recentViewBean.setCatId(categoryId)
                recentViewBean.setGoodsImg(firstPicUrl)

                recentViewBean.cat_level_column = goodCatInfo
                recentViewBean.setCatName(goods?.catName)
                recentViewBean.setGoodsThumb(goods?.goodsThumb)
                recentViewBean.setShopPrice(goods?.shopPrice)
                recentViewBean.setGoodsSn(goods?.goodsSn)
                recentViewBean.setSaleType(goods?.saleType ?: 0)
                RecentViewStore.save(recentViewBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Supplements start after the rows are built, so a tail that completes later appends after
        // them.
        requestSupplementalData(needFetchSupplements)

        // Starts the image saver if storage permission is already granted, then fires the view
        // tracking and registers the detail AF parameters.
        requestStoragePermission()
        trackViewItemEvent()
        BtsManager.getInstance().putIncrementalBean(detailBean?.detailAfParams)
    }

    /**
     * False for an empty id or a missing cache; otherwise whether the id is a key.
     */
    fun containsCachedProduct(cache: Map<String?, ProductDetailResponse?>?, productId: String?): Boolean {
        return if (TextUtils.isEmpty(productId) || cache == null) false else cache.containsKey(productId)
    }

    /**
     * Tries the restock subscription. When notifications are off, it offers the settings screen
     * and sets pendingDialog so onResume retries on return.
     */
    fun requestArrivalNotice() {
        if (!requestRestockNotify()) {
            AlertDialog.Builder(hostContext)
                    .setMessage(R.string.detail_open_notification)
                    .setPositiveButton(R.string.detail_settings) { _, _ ->
                        pendingDialog = true
                        SystemSettingsUtils.openNotificationSettings(hostContext)
                    }
                    .setNegativeButton(R.string.detail_cancel, null)
                    .show()
        }
    }

    /**
     * Passes 3 and the screen size to ScrollSpeedGridManger. The span lookup set in onCreate gives
     * type 28 rows one span and every other row the full span count.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return ScrollSpeedGridManger(hostContext, 3, gridWidth, gridHeight)
    }

    /**
     * Adds the selected quantity when the product is in stock and on sale, clamped between 1 and
     * stockCount; otherwise it opens the arrival notice. Example: a selection of 0 becomes 1, and
     * 5 with stockCount 3 becomes 3.
     */
    fun addAttrToCart() {
        if (stockCount >= 1 && onSaleFlag != 0) {
            stopRefreshing()
            val selected = productAdapter?.getQuantityValue() ?: 1
            val count = if (selected > 0) selected else 1
            addToCart(if (count > stockCount) stockCount else count)
        } else {
            CartManager.getInstance().openArrivalNotice(hostContext, goodsSn, goodsImageUrl, productId)
        }
    }

    /**
     * Records the quantity, then picks the cart path. Manzeng goods with minQtyFlag 1 need
     * confirmation in minQtyDialog first, other manzeng goods go straight to addToCartLogged, and
     * everything else goes to addToCartGuest.
     */
    fun addToCart(quantity: Int) {
        this.quantity = quantity
        if (this.isManzeng) {
            detailBean?.goodsBean?.let {
                if (it.minQtyFlag == 1) {
                    if (minQtyDialog == null) {
                        minQtyDialog = AlertDialog.Builder(hostContext)
                                .setMessage(R.string.detail_gift_min_qty)
                                .setPositiveButton(R.string.detail_ok) {
                                    dialog,
                                    which ->
                                    dialog.dismiss()
                                    addToCartLogged(quantity)
                                }
                                .setNegativeButton(R.string.detail_cancel, null)
                                .create()
                    }
                    minQtyDialog?.show()
                    return
                }
            }
            addToCartLogged(quantity)
        } else {
            addToCartGuest(quantity)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return SpaceItemDecoration(0)
    }

    /**
     * Handles an add-to-wishlist result. A session id in the result replaces the stored one, and
     * status 0 marks the favorite, toasts, posts CollectEvent type 23 and sends the wishlist
     * events. Any other status or a missing result toasts the server message, and a null response
     * toasts a generic failure.
     */
    fun handleAddFavorite(response: AddOrCancelResponse?) {
        Logger.log("添加收藏成功")
        if (response != null) {
            val addResult = response.favoriteResult
            if (addResult != null) {
                if (StringUtils2.isNotEmpty(addResult.sessionId)) {
                    LoginManager.getInstance().setSessionId(addResult.sessionId)
                }
                if (response.status == 0) {
                    detailBean?.setFavoriteFlag(1)
                    showToast(R.string.detail_wishlist_added)
                    postEvent(CollectEvent("PRODUCT_DETAIL", 23))
                    analyticsHelper?.trackAddToWishlist(goodsSn, detailBean?.shopPrice, shopPrice, categoryName, attrChanged, sort)

                    val goods = detailBean?.goodsBean
                    if (goods != null) {
                        EventTracker.getInstance()
                                .trackAddToWishlist(goods.goodsSn, goods.goodsTitle, goods.goodsNumber, goods.catName)

                        val params = BranchManager.getInstance().newSimpleProductParams(ParseUtil.toDouble(goods.shopPrice), goods.goodsNumber.toDouble(), goods.goodsSn)
                        FacebookEventManager.getInstance().logAddToWishlist(params)
                    }
                    return
                }
            }
            showToast(response.msg)
            return
        }
        showToast(R.string.detail_request_failed)
    }

    /**
     * Toggles the favorite from the current flag. The icon animates only when the handler actually
     * changed the flag, and a successful add also vibrates for 100 ms.
     */
    fun handleDetailFavorite(view: View?) {
        if (detailBean != null) {
            if (detailBean!!.isFavorite) {
                FavoriteManager.getInstance().removeFavorite("goods_detail", productId, object : RequestObserver<ApiResult<DeleteFavoriteResponse>>(hostContext) {
                    override fun onSuccess(response: ApiResult<DeleteFavoriteResponse>?) {
                        if (response != null && response.isSuccess(true)) {
                            val deleteFavoriteResponse = response.data
                            if (deleteFavoriteResponse != null) {
                                handleDeleteFavorite(deleteFavoriteResponse)
                                if (detailBean == null || !detailBean!!.isFavorite) {
                                    setFavoriteIcon(view, true)
                                }
                            }
                        }
                    }
                })
            } else {
                Logger.log("添加收藏")
                FavoriteManager.getInstance().addFavorite("goods_detail", productId, object : RequestObserver<ApiResult<AddOrCancelResponse>>(hostContext) {
                    override fun onSuccess(response: ApiResult<AddOrCancelResponse>?) {
                        if (response != null && response.isSuccess(true)) {
                            val addOrCancelResponse = response.data
                            if (addOrCancelResponse != null) {
                                handleAddFavorite(addOrCancelResponse)
                                if (detailBean != null && detailBean!!.isFavorite) {
                                    setFavoriteIcon(view, false)

                                    val vibrator = activity?.getSystemService("vibrator") as Vibrator
                                    vibrator.vibrate(100L)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showToast(R.string.detail_wishlist_failed)
                    }
                })
            }
        }
    }

    /**
     * Attribute value of the selected size; empty when no size is selected.
     */
    override val selectedSizeValue: String
        get() = detailBean?.selectedSizeBean?.attrValue ?: ""

    /**
     * Only checks the permission and does not ask for it. With permission, it starts the image
     * saver and hands each saved file path to the menu helper as the share image. Runs on each
     * start and after each applied detail.
     */
    fun requestStoragePermission() {
        if (PermissionUtils.checkPermissions(hostActivity,
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            try {
                if (imageSaver != null) {
                    imageSaver?.setImageSaveListener(object : ImageSaver.ImageSaveListener {
                        override fun onImageSaved(url: String?) {
                            if (menuHelper != null) {
                                menuHelper?.setShareImagePath(url)
                            }
                        }
                    })
                    imageSaver?.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as onColorSelected, and also sets sizeChanged so that sameGoodsSpec keeps its color.
     */
    override fun onSizeSelected(sizeId: String) {
        pageTracker?.flush()
        Logger.log("用户切换商品Size")
        attrChanged = true
        sizeChanged = true
        goodsSn = null
        productId = sizeId
        forceReload = true
        startRefresh()
    }

    /**
     * Second half of the CDN detail, requested only outside manzeng mode with CDN detail enabled.
     * Success and error both mark it settled and try the merge, so a failure here does not block
     * the cached detail.
     */
    fun requestRealTimeDetail() {
        if (!isManzeng && AppConfigs.isCdnDetailEnabled) {
            val param = RequestParam()
            param.put("goods_id", productId)
            param.put("ab_test_ship_desc", deliverTimePolicy)
            ApiClient.getApiService().getRealTimeDetail(param.createRequestBody())
                    .map { body -> ProductDetailResponse.parse(body) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(object : RequestObserver<ProductDetailResponse>() {
                        override fun onSuccess(response: ProductDetailResponse?) {
                            realTimeLoaded = true
                            realTimeResponse = response
                            Logger.log("sendRequest>>>requestDetailRealTime")
                            mergeRealTimeDetail(detailResponse, realTimeResponse)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            realTimeLoaded = true
                            mergeRealTimeDetail(detailResponse, realTimeResponse)
                        }
                    })
        }
    }

    /**
     * Resets the state, then shows or hides the group buy view on success. Either outcome marks
     * the call settled and retries the header binding.
     */
    fun requestGroupPurchase() {
        groupPurchaseLoaded = false
        groupPurchaseAvailable = false
        ProductService.getInstance().getGroupPurchase(productId, object : RequestObserver<GroupPurchaseResponse>() {
            override fun onSuccess(response: GroupPurchaseResponse?) {
                groupPurchaseLoaded = true
                applyGroupPurchase(response)
                refreshAdapterDetail()
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                groupPurchaseLoaded = true
                refreshAdapterDetail()
            }
        })
    }

    /**
     * Loads the match purchase for goodsSn, bound until destroy rather than to the lifecycle. On
     * completion a match sets its flag and tries the tail, while no match chains to
     * requestOutfits, whose flag then satisfies the same gate.
     */
    fun requestMatchPurchase() {
        val param = RequestParam()
        param.put("goods_sn", goodsSn)
        ApiClient.getApiService().getMatchPurchase(param.createRequestBody())
                .map { body -> MatchPurchaseResponse.parse(body) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindUntilDestroy())
                .subscribe(object : RequestObserver<MatchPurchaseResponse>() {
                    override fun onSuccess(response: MatchPurchaseResponse?) {
                        matchPurchaseResponse = response
                    }

                    override fun onComplete() {
                        super.onComplete()
                        if (matchPurchaseResponse != null && matchPurchaseResponse!!.hasMatch()) {
                            matchPurchaseLoaded = true
                            appendTailItems()
                            return
                        }
                        requestOutfits()
                    }
                })
    }

    override val goodsShopPrice: String
        get() = detailBean?.goodsBean?.shopPrice ?: ""

    /**
     * Fallback when there is no match purchase; outfitLoaded is set on completion even when the
     * response carried no data.
     */
    fun requestOutfits() {
        val param = NewCommunityRequestParam()
        param.put("sku", goodsSn)
        ApiClient.getCommunityApi().getOutfits(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindUntilDestroy())
                .subscribe(object : RequestObserver<WrappedResponse<OutfitsResponse>>() {
                    override fun onSuccess(result: WrappedResponse<OutfitsResponse>?) {
                        outfitsResponse = result?.data
                        Logger.log("sendRequest>>>requestOutfitGoodsReview")
                    }

                    override fun onComplete() {
                        super.onComplete()
                        outfitLoaded = true
                        appendTailItems()
                    }
                })
    }

    /**
     * Starts the main detail load and shows the loading view when fromRequest is true. In CDN mode
     * outside manzeng it hands off to requestDetailCache. Otherwise one direct request carries
     * goods_id, manzeng_id in manzeng mode, bts_test when present and size_tips_bts, and its
     * result is applied without a real-time merge.
     */
    fun requestProductDetail(fromRequest: Boolean) {
        if (fromRequest) {
            showLoading()
        }
        if (!isManzeng && AppConfigs.isCdnDetailEnabled) {
            requestDetailCache(fromRequest)
        } else {
            val params = RequestParam(false)
            params.put("goods_id", productId)
            if (isManzeng) {
                params.put("manzeng_id", if (StringUtils2.isNotEmpty(manzengId)) manzengId else "")
            }
            if (btsParams != null) {
                params.put("bts_test", btsParams)
            }
            params.put("size_tips_bts", 1)
            ProductService.getInstance().getProductDetail(this, params, object : RequestObserver<ProductDetailResponse>() {
                override fun onSuccess(response: ProductDetailResponse?) {
                    Logger.log("sendRequest>>>requestProductDetail")
                    applyDetailResponse(response, true)
                }

                override fun onError(e: Throwable) {
                    handleRequestError(e)
                }
            })
        }
    }

    /**
     * Opens the review photo viewer at the tapped picture with the flattened review images; the
     * page totals fall back to 0 before reviews load.
     */
    override fun onReviewPictureClick(picUrl: String) {
        val picDetailIntent = Intent(hostContext, ProductReviewPhotosViewActivity::class.java)
        picDetailIntent.putExtra("select_pic_url", picUrl)
        picDetailIntent.putExtra("enter_goods_sn", goodsSn)
        picDetailIntent.putParcelableArrayListExtra("review_data", reviewPics)
        picDetailIntent.putExtra("enter_from_type", "0")
        picDetailIntent.putExtra("enter_from_page", 1)
        picDetailIntent.putExtra("enter_from_total_page", if (reviewsResponse == null) 0 else reviewsResponse!!.totalPage)
        picDetailIntent.putExtra("pic_total_number", if (reviewsResponse == null) 0 else reviewsResponse!!.picTotal)
        activity?.startActivity(picDetailIntent)
        activity?.overridePendingTransition(android.R.anim.fade_in, 0)
    }

    /**
     * Fetches the CDN copy of the detail, parses it on the io thread and only stores it;
     * mergeRealTimeDetail applies it once the real-time half has settled.
     */
    fun requestDetailCache(fromRequest: Boolean) {
        val param = CdnRequestParam()
        param.put("goods_id", productId)
        if (btsParams != null) {
            param.put("bts_test", btsParams)
        }
        param.put("size_tips_bts", 1)
        ApiClient.getApiService().getDetailCache(param.createRequestParams())
                .subscribeOn(Schedulers.io())
                .map { body -> ProductDetailResponse.parse(body) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(object : RequestObserver<ProductDetailResponse>() {
                    override fun onSuccess(response: ProductDetailResponse?) {
                        detailResponse = response
                        Logger.log("sendRequest>>>requestProductDetailCache")
                        mergeRealTimeDetail(detailResponse, realTimeResponse)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        handleRequestError(e)
                    }
                })
    }

    /**
     * Load-more request for recommendations. On success recommendLoaded is set even when the body
     * had no detail, the product list and AF parameters are replaced, and appendRecommendItems
     * checks its gate.
     */
    fun requestDetailExtras() {
        val param = CdnRequestParam()
        param.put("goods_id", productId)
        if (btsParams != null) {
            param.put("bts_test", btsParams)
        }
        param.put("detail_test_b", 1)
        ApiClient.getApiService().getDetailExtras(param.createRequestBody())
                .map { body -> ProductDetailResponse.parse(body) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(object : RequestObserver<ProductDetailResponse>() {
                    override fun onSuccess(response: ProductDetailResponse?) {
                        recommendLoaded = true
                        val bean = response?.detailBean
                        if (bean != null) {
                            recommendProducts = bean.recommendProducts
                            detailAfParams = bean.afParamsValue
                        }
                        appendRecommendItems()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * Uses the goods title when the goods name is empty, and returns an empty string when there is
     * no goods bean.
     */
    override val goodsDisplayName: String
        get() {
            val goodsBean = detailBean?.goodsBean
            if (goodsBean != null) {
                var goodsName = goodsBean.goodsName
                if (StringUtils2.isEmpty(goodsName)) {
                    goodsName = goodsBean.goodsTitle
                }
                return goodsName
            }
            return ""
        }

    /**
     * Scrolls to the first item after the detail section once the image has flown to the cart.
     */
    fun scrollToRecommend() {
        // In btsC mode nothing scrolls, and pendingScrollLoad stays armed.
        if (btsC) {
            return
        }
        if (productAdapter != null && pendingScrollLoad) {
            pendingScrollLoad = false
            // Counts back from the end past the outfit row, the recommendation header and the
            // products. Example: 20 items with an outfit row and 6 products give 20 - 1 - 1 - 6 =
            // 12; a negative result skips the scroll.
            val outfitCount = if (outfitsResponse != null && !ListUtils.isEmpty(outfitsResponse?.list)) 1 else 0
            val size = recommendProducts?.size ?: 0
            val recommendHeaderCount = if (size <= 0) 0 else 1
            val position = (productAdapter?.itemCount ?: 0) - outfitCount - recommendHeaderCount - size
            if (position >= 0) {
                scrollToPosition(position)
                // The toolbar is made fully opaque in a runnable queued after the scroll.
                postRunnable(Runnable { applyToolbarAlpha(1.0f) })
            }
        }
    }

    /**
     * Acts only on an OK result (-1): 222 adds the selection to the cart, 224 (login from the
     * coupon dialog) reloads coupons, and 333 (login from the notify button) retries the arrival
     * notice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            when (requestCode) {
                222 -> addAttrToCart()
                224 -> requestCouponList(productId ?: "")
                333 -> requestArrivalNotice()
            }
        }
    }

    /**
     * The add-to-cart button id from onViewCreated adds the selection. The buyLayout id starts the
     * arrival notice, going through login with request code 333 when logged out. Both need a
     * loaded detail.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id != 2131362004) {
            if (id == 2131362043 && detailBean != null) {
                if (LoginManager.getInstance().isLogin) {
                    requestArrivalNotice()
                } else {
                    startActivityForResult(LoginActivity::class.java, 333)
                }
                GoodsTracker.trackBuyClick(categoryId, attrChanged, openFlag, goodsSn, detailBean?.entrySource, sort)
            }
        } else if (detailBean != null) {
            addAttrToCart()
        }
    }

    /**
     * Ignores its own PRODUCT_DETAIL events. Types 22 and 23, the types this page posts after
     * removing and adding a favorite, clear the whole cache when they come from elsewhere; any
     * other type drops only the current product. The page then refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectMessage(event: CollectEvent) {
        if ("PRODUCT_DETAIL" != event.source) {
            val action = event.type
            if (action != 22 && action != 23) {
                detailCache?.remove(productId)
            } else {
                detailCache?.clear()
            }
            startRefresh()
        }
    }

    /**
     * Reads the launch arguments, with defaults for the open flag, manzeng mode, experiment flags
     * and delivery policy. It then creates the cache and the helper objects and wires the adapter
     * listeners; the span lookup gives type 28 rows one span and every other row the full span
     * count.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val bundle = arguments
        gridHeight = MainApplication.getScreenHeight()
        gridWidth = ScreenUtils2.getScreenWidth()
        detailCache = ConcurrentHashMap()

        if (bundle != null) {
            productId = bundle.getString("productId")
            openFlag = bundle.getString("open_product_detail_flag", "unknow mediasource")
            productImg = bundle.getString("productImg")
            gaScreenName = bundle.getString("gaScreenName")
            manzengId = bundle.getString("manzengId")
            isManzeng = bundle.getBoolean("isManzeng", false)
            afParams = bundle.getParcelable("_af_params_key")
            goodCatInfo = bundle.getParcelable("_goods_cat_key")
            sort = bundle.getString("SORT")
            goodsSn = bundle.getString("goods_sn")
            afRank = bundle.getInt("af_rank")
            btsB = bundle.getBoolean("BTS_B", false)
            btsC = bundle.getBoolean("BTS_C", false)
            btsParams = bundle.getParcelableArrayList("bts_params_to_php")
            deliverTimePolicy = bundle.getString("bts_deliver_time_policy", "0")
        }

        productAdapter?.setActionListener(this)
        productAdapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager, position ->
            if (productAdapter!!.getItemViewType(position) == 28) {
                1
            } else gridLayoutManager.spanCount
        })
        productAdapter?.FreeFlat(isManzeng)
        menuHelper = ProductMenuHelper(this, productId, manzengId, openFlag)
        menuHelper?.setBtsEnabled(btsB || btsC)
        pageTracker = PageTracker(hostContext, productId)
        analyticsHelper = ProductAnalyticsHelper(hostActivity, afParams, gaScreenName, openFlag, afRank)
        imageSaver = ImageSaver.create(hostContext)
        productAdapter?.setOnItemClickListener(this)
        productAdapter?.setOnItemChildClickListener(this)
        CartManager.getInstance().refreshCart()

        productAdapter?.setOutfitListener(object : ProductDetailOutfitAdapter.OnOutfitActionListener {
            override fun onOutfitClick(view: View, outfit: OutfitsBean) {
                val reviewId = outfit.id
                val cPDIntent = Intent(hostContext, CommunityPostDetailActivity::class.java)
                cPDIntent.putExtra("REVIEW_ID", reviewId)
                startActivity(cPDIntent)
            }

            override fun onOutfitCommentClick(view: View, outfit: OutfitsBean) {
                val builder = ProductDetailOutfitDialog.builder(hostContext, fragmentManager)
                builder.setGoodsSn(goodsSn)
                builder.setReviewId(outfit.id)
                builder.show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuHelper?.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The exit event carries goodsSn, or an empty string, and is sent before super.onDestroy.
     */
    override fun onDestroy() {
        AfTracker.getInstance().trackEvent(hostContext, "af_exit_product", hashMapOf<String, Any>("exit productdetail" to (goodsSn ?: "")))
        super.onDestroy()
        menuHelper?.onDestroy()
    }

    /**
     * Routes child clicks by view id to match purchase, the favorite toggle, the reviews list, or
     * the coupon dialog after a GrowingIOTracker event; other ids do nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            2131362009 -> openMatchPurchase()
            2131362735 -> handleDetailFavorite(view)
            2131362822, 2131363062 -> {
                val intent3 = Intent(hostContext, ProductReviewsActivity::class.java)
                intent3.putExtra("productId", productId)
                intent3.putExtra("goods_sn", goodsSn)
                startActivity(intent3)
            }
            2131362984 -> {
                val builder = GrowingIOTracker.builder(hostContext)
                builder.setEventName("productdetail_colletion_coupons")
                builder.setLabel("Click ProductDetail Coupons Times")
                builder.send()
                showCouponDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Routes row clicks by view type. Type 25, the reviews row from buildTopAdapterItems, opens
     * all reviews; type 28, a recommended product, opens a new detail page; type 31, the match
     * purchase row, opens that page.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter.getItemViewType(position)) {
            25 -> {
                val intent = Intent(hostContext, ProductReviewsActivity::class.java)
                intent.putExtra("productId", productId)
                Logger.log("sku：$goodsSn")
                intent.putExtra("goods_sn", goodsSn)
                startActivity(intent)
            }
            28 -> {
                // Fast repeated taps on a product are ignored.
                if (ClickUtils.isFastClick()) {
                    return
                }
                val item = adapter.getItem(position) as AdapterBean<*>?
                val bean = item?.value as ProductBean
                val goodsId = bean.goodsId
                if (StringUtils2.isNotEmpty(goodsId)) {
                    Logger.log("用户点击了推荐列表中的商品")
                    analyticsHelper?.trackRecommendClick(bean)
                    analyticsHelper?.trackRecommendAfClick(bean)
                    analyticsHelper?.trackRecommendProduct(true, bean)
                    GoodsTracker.trackGoodsClick(bean.goodsSn, "goods_page", "goods_page", hashMapOf<String, Any>("af_inner_mediasource" to "recommend productdetail"))

                    val entity = SourceEntryEvarEntity()
                    entity.goodsSourceType = "推荐相关"
                    entity.goodSourceName = "recommend productdetail"
                    EventTracker.getInstance().setSourceEntry(entity)

                    // The new page gets this product's AF parameters and a recommendation source
                    // and opens with a shared image transition; EventMessage 74 is posted
                    // afterwards.
                    val productDetailIntent = Intent(context, ProductDetailActivity::class.java)
                    productDetailIntent.putExtra("productId", goodsId)
                    productDetailIntent.putExtra("title", bean.goodsTitle)
                    productDetailIntent.putExtra("gaScreenName", ResourceUtil.getString(R.string.detail_screen_name))
                    productDetailIntent.putExtra("productImg", bean.imageUrl)
                    productDetailIntent.putExtra("_af_params_key", detailBean?.afParamsValue)
                    productDetailIntent.putExtra("open_product_detail_flag", "recommend productdetail")
                    ActivityTransitionHelper.startActivityWithTransition(hostActivity, productDetailIntent, view, R.string.detail_transition_image)
                    postEvent(EventMessage(74))
                }
            }
            31 -> openMatchPurchase()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return menuHelper?.onOptionsItemSelected(item) ?: false
    }

    /**
     * Types 59 and 62 clear the cache and refresh. Types 60, 63, 66, 67 and 68 reload the cart, 64
     * rebinds every row, and 80 shares on the channel string in its data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: EventMessage) {
        when (event.type) {
            59, 62 -> {
                detailCache?.clear()
                startRefresh()
            }
            60, 63, 66, 67, 68 -> CartManager.getInstance().refreshCart()
            64 -> productAdapter?.notifyDataSetChanged()
            80 -> shareGoods(event.data as String)
            else -> {
            }
        }
    }

    /**
     * Retries the restock subscription once after a trip to notification settings; if
     * notifications are still disabled, requestRestockNotify just returns false.
     */
    override fun onResume() {
        super.onResume()
        if (pendingDialog) {
            pendingDialog = false
            requestRestockNotify()
        }
    }

    override fun onStart() {
        super.onStart()
        requestStoragePermission()
    }

    /**
     * Releases page tracking and stops the image saver; onStart starts the saver again through
     * requestStoragePermission.
     */
    override fun onStop() {
        super.onStop()
        pageTracker?.release()
        imageSaver?.stop()
    }

    /**
     * Finds the bottom views and shows a placeholder picture row from productImg, plus a type 12
     * row, until the detail arrives. It also makes the toolbar background transparent and installs
     * the scroll listener that fades the toolbar and schedules impression checks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipView = findViewById(2131364298)
        buyLayout = findViewById(2131362043)
        tipView?.visibility = View.GONE

        addToCartButton = findViewById(2131362004)
        bottomLayout = findViewById(2131362906)
        groupBuyView = findViewById(2131364005)
        addToCartButton?.setOnClickListener(this)

        buyLayout?.setOnClickListener(this)
        // A zero change duration makes notifyItemRangeChanged redraw rows without the change
        // animation.
        mRecyclerView.itemAnimator!!.changeDuration = 0L

        val pics = ArrayList<AdapterBean<*>>()
        pics.add(AdapterBean(11, ArrayList(listOf(Pictures(productImg)))))
        pics.add(AdapterBean<Any>(12))
        setAdapterData(pics, 1)

        toolbar = iToolbarListener.getToolbar()
        toolbarAvatar = toolbar?.findViewById(2131362872)

        // Posted to the toolbar; mutate keeps the alpha change off drawable state shared with
        // other views.
        toolbar?.post {
            toolbar?.background?.mutate()?.alpha = 0
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 0 is idle. The impression check runs 200 ms after scrolling stops, and any
                // new scroll cancels a pending one.
                if (newState == 0) {
                    sendDelayedMessage(4352, 200L)
                } else {
                    removeMessage(4352)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = mRecyclerView.layoutManager!!
                val firstView = layoutManager.findViewByPosition(0)
                if (firstView != null) {
                    // Alpha grows with the first row's distance above the top, reaching full
                    // opacity at 300 px. Example: a top of -150 gives 0.5. Once row 0 is off
                    // screen its view is null, and the alpha stays where it was.
                    val alpha = Math.min(1.0f, Math.abs(firstView.top).toFloat() / 300)
                    applyToolbarAlpha(alpha)
                }
                // A visible group buy view collapses while scrolling down and expands while
                // scrolling up.
                groupBuyView?.let {
                    if (it.visibility == View.VISIBLE) {
                        if (dy > 0) {
                            it.collapse()
                        } else if (dy < 0) {
                            it.expand()
                        }
                    }
                }
            }
        })
    }

    /**
     * Starts match purchase (with its outfits fallback), reviews and post list together; does
     * nothing when needRequest is false.
     */
    fun requestSupplementalData(needRequest: Boolean) {
        if (needRequest) {
            requestMatchPurchase()
            requestReviews()
            requestPostListData()
        }
    }

    /**
     * Loads reviews for goodsSn, passes the overall average rating to the adapter and rebuilds
     * reviewPics with one entry per image. Example: reviews with 3, 0 and 2 images give 5 entries.
     * Completion sets the flag and tries the tail.
     */
    fun requestReviews() {
        ProductService.getInstance().getProductReviews("goods_detail", goodsSn, object : SafeSubscriber<ReviewsResponse>() {
            override fun onNext(response: ReviewsResponse) {
                reviewsResponse = response
                productAdapter?.setAverageRate(ParseUtil.toFloat(response.avg_rate_all))
                reviewPics.clear()
                if (reviewsResponse != null) {
                    if (reviewsResponse?.reviews != null) {
                        val reviews = reviewsResponse?.reviews ?: ArrayList()
                        for (reviewBean in reviews) {
                            if (reviewBean.imgs != null && reviewBean.imgs.size > 0) {
                                for (picBean in reviewBean.imgs) {
                                    val entity = ReviewPicViewEntity()
                                    entity.setOriginPic(picBean.originPic)
                                    entity.setAttrStrs(reviewBean.attrStrs)
                                    entity.setContent(reviewBean.content)
                                    entity.setReviewSize(reviewBean.reviewSize)
                                    reviewPics.add(entity)
                                }
                            }
                        }
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                reviewsLoaded = true
                appendTailItems()
            }
        })
    }

    /**
     * Re-enables the add button in every case. No stock is checked before off-sale: both show the
     * tip and buyLayout with a notify label. Only stock of at least 1 while on sale hides both and
     * shows the add-to-bag label.
     */
    fun updateBuyButtons(stockCount: Int, onSale: Int) {
        addToCartButton?.isEnabled = true
        if (stockCount < 1) {
            tipView?.visibility = View.VISIBLE
            buyLayout?.visibility = View.VISIBLE
            tipView?.setText(R.string.detail_sold_out)
            addToCartButton?.setText(R.string.detail_notify_me)
        } else if (onSale == 0) {
            tipView?.visibility = View.VISIBLE
            buyLayout?.visibility = View.VISIBLE
            tipView?.setText(R.string.detail_off_sale)
            addToCartButton?.setText(R.string.detail_notify_me)
        } else {
            buyLayout?.visibility = View.GONE
            tipView?.visibility = View.GONE
            addToCartButton?.text = ResourceUtil.getString(R.string.detail_add_to_bag)
        }
    }

    /**
     * Opens the size guide in the browser when a detail exists; openUrlInBrowser ignores an empty
     * URL.
     */
    override fun onSizeGuideClick() {
        detailBean?.let {
            val url = it.sizeGuideUrl ?: ""
            val title = ResourceUtil.getString(R.string.detail_size_guide)
            openUrlInBrowser(url, title)
        }
    }

    /**
     * Does nothing when the group buy view is missing. A successful response shows the view, marks
     * group purchase available and opens jump_url, titled with title, on click; any other response
     * hides the view.
     */
    fun applyGroupPurchase(purchaseResponse: GroupPurchaseResponse?) {
        if (groupBuyView != null) {
            if (purchaseResponse != null && purchaseResponse.isSuccess) {
                groupPurchaseAvailable = true
                groupBuyView?.visibility = View.VISIBLE
                groupBuyView?.setOnClickListener(object : ClickListener() {
                    override fun onViewClick(view: View) {
                        openUrlInBrowser(purchaseResponse.jump_url, purchaseResponse.title)
                    }
                })
            } else {
                groupBuyView?.visibility = View.GONE
            }
        }
    }

    /**
     * After scrolling has rested, walks the visible rows from the first visible position looking
     * for a type 31 row and sends the collocation impression once. Message 4352 is consumed here
     * in every case; other messages go to the base class.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == 4352) {
            if (!collocationImpressed) {
                val recyclerView = mRecyclerView
                if (recyclerView != null && productAdapter != null) {
                    var index = PriceTypeUtils.findFirstVisiblePosition(recyclerView)
                    val lastIndex = PriceTypeUtils.findLastVisiblePosition(mRecyclerView)
                    while (index < lastIndex) {
                        val adapterBean = productAdapter?.getItem(index) as AdapterBean<*>?
                        if (adapterBean != null && adapterBean.type == 31) {
                            AfTracker.getInstance().trackEvent(hostContext, "af_recommend_collocation_impression", null)
                            collocationImpressed = true
                            return
                        }
                        index++
                    }
                    return
                }
            }
            return
        }
        super.handleMessage(msg)
    }

    /**
     * Pull-to-refresh is on, automatic loading is off and paging is on; onRefreshData requests the
     * recommendation extras on load-more.
     */
    override fun isRefreshEnabled(): Boolean = true

    fun handleRequestError(e: Throwable?) {}

    override fun isAutoLoad(): Boolean = false

    override fun isPagingEnabled(): Boolean = true

    override fun getLayoutId(): Int = 2131558690
}
