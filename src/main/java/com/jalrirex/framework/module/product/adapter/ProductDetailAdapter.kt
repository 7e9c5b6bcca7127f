package com.jalrirex.framework.module.product.adapter

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fz.countdowntimer.CountdownView
import com.valvato.view.widget.LinearLineWrapLayout
import com.valvato.view.widget.NumberSelectView
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.im.sdk.R
import com.jalrirex.bean.community.VideoBean
import com.jalrirex.bean.community.gsonbean.OutfitsBean
import com.jalrirex.bean.product.AdapterBean
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.bean.product.ReviewBean
import com.jalrirex.bean.product.SizeTipEntity
import com.jalrirex.bean.product.SlideSizeTipBean
import com.jalrirex.bean.product.detail.ActivityInfo
import com.jalrirex.bean.product.detail.AttrColorBean
import com.jalrirex.bean.product.detail.AttrSizeBean
import com.jalrirex.bean.product.detail.FloatWidow
import com.jalrirex.bean.product.detail.FreeGiftBean
import com.jalrirex.bean.product.detail.GoodsBean
import com.jalrirex.bean.product.detail.Pictures
import com.jalrirex.bean.product.detail.ProductDetailBean
import com.jalrirex.bean.product.detail.SkuActivityData
import com.jalrirex.bean.product.detail.SpiderMsg
import com.jalrirex.bean.response.product.ProductPostListResponse
import com.jalrirex.bean.response.product.ReviewsResponse
import com.jalrirex.framework.bean.product.MatchPurchaseResponse
import com.jalrirex.framework.module.browser.BrowserActivity
import com.jalrirex.framework.module.cart.activity.SaleActivity
import com.jalrirex.framework.module.cart.fragement.SaleFragment
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity
import com.jalrirex.framework.module.community.widget.ReviewSizeChartView
import com.jalrirex.framework.module.product.activity.SwimTopAndBottomActivity
import com.jalrirex.framework.remote.model.AppPreferenceManager
import com.jalrirex.framework.remote.model.CurrencyManager
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RRPTextView
import com.jalrirex.framework.widget.RatioImageView
import com.jalrirex.framework.widget.RotateIndicatorTextView
import com.jalrirex.view.widget.ClickDrawableTextView
import com.jalrirex.framework.module.product.helper.Analytics
import com.jalrirex.framework.module.product.helper.HotTagResolver
import com.jalrirex.framework.module.product.ProductTagsHelper as ProductTagsBinder
import com.jalrirex.util.ValidationUtils as Checks
import com.jalrirex.framework.module.product.helper.SizeTipItemDecoration
import com.jalrirex.framework.module.product.helper.ProductPictureAdapter
import com.jalrirex.framework.module.product.helper.ExposureTracker
import com.jalrirex.util.DateFormats
import app.deeplink.DeepLinkLauncher
import com.jalrirex.framework.module.product.ProductHelper
import com.jalrirex.util.TextDrawables
import com.jalrirex.util.Dimens
import com.jalrirex.util.HtmlUtil
import com.jalrirex.util.LocaleUtil
import com.jalrirex.util.ParseUtil
import com.jalrirex.util.ParseUtil2
import com.jalrirex.util.ResourceUtils as ResourceUtil
import com.jalrirex.util.ScreenUtils2 as ScreenUtil
import com.jalrirex.util.StringUtils2 as StringUtil
import com.jalrirex.util.StringUtils2
import com.jalrirex.util.ClickListener
import com.jalrirex.util.ImageLoader
import com.jalrirex.util.ImageLoadListener as ImageRequestListener
import com.jalrirex.util.ToastUtil
import com.jalrirex.util.DebugLog
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Collections

/**
 * Starts with an empty backing list; the host supplies the AdapterBean rows, and each row's item
 * type must be one registered in init, or it has no layout to inflate.
 */
class ProductDetailAdapter : BaseMultiItemQuickAdapter<AdapterBean<*>, BaseViewHolder>(ArrayList()) {
    /**
     * Goods id of the currently chosen color variant, not a color name. setProductId seeds it with
     * the product id, color taps compare against it to skip reselecting the current one, and the
     * swim match button opens nothing while it is empty.
     */
    internal var selectedColor: String = ""
    /**
     * Text shown as the selected size label; setSizeName turns null or empty into "" so the label
     * never shows "null".
     */
    private var selectedSize: String = ""
    /**
     * Color label text, shown as given; it may be null.
     */
    private var colorTitle: String? = null
    /**
     * Quantity chosen in the number selector. It starts at 1, is updated on every change the
     * selector reports, and is written back into the selector on each rebind so that scrolling
     * does not reset it; getQuantityValue exposes it.
     */
    internal var quantity: Int = 1
    private var outfitListener: ProductDetailOutfitAdapter.OnOutfitActionListener? = null
    /**
     * Average rating from setAverageRate; only a value above 0 shows the rating row in the price
     * block.
     */
    private var rating: Float = 0.toFloat()
    /**
     * Drives the selected state of the wishlist animation view in the price block.
     */
    private var wishlisted: Boolean = false
    /**
     * Read only by the top banner, and only for its swim match logic; while it is null that whole
     * part is skipped.
     */
    private var detailBean: ProductDetailBean? = null
    /**
     * Filled by the first-picture load listener in bindTopBanner and passed to
     * ProductPictureAdapter when that adapter is created, so a bind that runs before the listener
     * fires passes null.
     */
    internal var coverDrawable: Drawable? = null
    /**
     * Host callback; the size and color chips get click handlers only if this is set when the row
     * binds, so it must be set before those rows are bound.
     */
    internal var listener: ActionListener? = null
    /**
     * Shows the activity layer on the top banner; setVisible makes it INVISIBLE rather than GONE,
     * so its space stays reserved.
     */
    private var showTopBanner: Boolean = false
    /**
     * Whether the SKU activity list shows every entry or only the first 3; the row's more button
     * flips it and rebinds the row.
     */
    internal var expanded: Boolean = false
    /**
     * When true, the swim match button on the top banner is always hidden.
     */
    private var swimFlag: Boolean = false
    private var showFreeFlat: Boolean = false
    private var showSizeGuide: Boolean = false
    private var showSwimTip: Boolean = false
    /**
     * Read once when the adapter is built and used as the reference width for picture sizes, the
     * tip-overflow check and the price alignment.
     */
    internal var screenWidth: Int = ScreenUtil.getScreenWidth()
    /**
     * Replaced on every top banner bind with that holder's pager, so it always points at the last
     * bound banner.
     */
    internal var pictureViewPager: ViewPager? = null
    /**
     * 0 hides the page counter and the pager, but a non-empty picture list makes both visible
     * again later in bindTopBanner.
     */
    private var indicatorMode: Int = 1
    private var showSpecialTag: Boolean = false
    private var itemClickListener: View.OnClickListener? = null
    /**
     * Product id sent with the reviews exposure event.
     */
    private var goodsId: String? = null
    /**
     * One-shot guard so the reviews exposure is reported once per adapter instance, however often
     * the reviews row is rebound.
     */
    private var exposureReported: Boolean = false

    /**
     * Maps each item type to its layout resource. Types 29, 33 and 35 share one layout and are
     * told apart only in convert. Type 12 has a layout but no case in convert, so its row is shown
     * as inflated with nothing bound.
     */
    init {
        addItemType(11, 2131558981)
        addItemType(12, 2131558810)
        addItemType(14, 2131558868)
        addItemType(15, 2131558994)
        addItemType(16, 2131558971)
        addItemType(18, 2131558964)
        addItemType(19, 2131558966)
        addItemType(20, 2131558814)
        addItemType(34, 2131558973)
        addItemType(21, 2131558962)
        addItemType(22, 2131558972)
        addItemType(23, 2131558967)
        addItemType(24, 2131558960)
        addItemType(25, 2131558990)
        addItemType(26, 2131558983)
        addItemType(27, 2131558976)
        addItemType(28, 2131558998)
        addItemType(29, 2131558975)
        addItemType(35, 2131558975)
        addItemType(30, 2131559026)
        addItemType(31, 2131558911)
        addItemType(32, 2131558969)
        addItemType(33, 2131558975)
    }

    /**
     * Binds the quantity stepper. It writes the stored quantity back first so that a recycled
     * holder shows the current value, then caps the maximum with bean.value parsed as an int, with
     * 1 as the fallback passed to ParseUtil2.toInt.
     */
    fun bindQuantitySelector(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val numberView = holder.getView<NumberSelectView>(R.id.number_view)
        numberView.setNumber(quantity)
        numberView.setOnNumberChangeListener(object : NumberSelectView.OnNumberChangeListener {
            override fun onNumberChange(currentView: View, number: Int, fromUser: Boolean) {
                // Every change updates quantity, programmatic ones included; only changes made by
                // the user show the toast and update the minus button.
                quantity = number
                DebugLog.info("添加购物车数量 1_ ", "" + quantity)
                if (fromUser) {
                    ToastUtil.show(
                        ResourceUtil.getString(
                            R.string.product_detail_quantity_9da, "" + number
                        )
                    )
                    // Disabling the minus button at 1 keeps the user from going below one item;
                    // any other value enables it again.
                    if (number == 1) {
                        numberView.setLeftViewEnabled(false)
                    } else {
                        numberView.setLeftViewEnabled(true)
                    }
                }
            }
        })
        // For example, a value of "5" lets the stepper go up to 5.
        val goodsNumber = ParseUtil2.toInt(bean?.value, 1)
        numberView.setMaxCount(goodsNumber)
    }

    /**
     * Shows related community posts in a horizontal list. A new GoodsDetailsPostAdapter is made on
     * every bind, and taps open either the video or the normal post screen depending on the post
     * type.
     */
    fun bindPostList(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val postList = bean?.value as List<ProductPostListResponse.DataEntity>

        holder.itemView.setOnClickListener(itemClickListener)

        val rvList = holder.getView<RecyclerView>(R.id.rvPostList)

        rvList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        val adapter = GoodsDetailsPostAdapter(postList)

        // A recycled RecyclerView keeps its decorations, so the spacing decoration is added only
        // when none is present; otherwise the gaps would grow with each rebind.
        if (rvList.itemDecorationCount < 1)
            rvList.addItemDecoration(SpacingItemDecoration())

        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { baseQuickAdapter, view, position ->
                if (postList[position].getType() == 1) {
                    // 跳转到视频Post
                    openVideoPost(postList[position])
                } else {
                    // 跳转到Post
                    openCommunityPost(position, postList[position].getId(), postList)
                }
            }

        rvList.adapter = adapter

        // Reports post exposures for this list under the "goods_page" source, using the post
        // adapter to name the items.
        ExposureTracker(
            "goods_page",
            null
        ).track(rvList, PostTitleProvider(adapter))
    }


    /**
     * Binds the main price block: rating row, wishlist button, shop and market prices, title,
     * free-flat badge, instalments and tags. It depends on the rating, wishlisted, showFreeFlat
     * and showSpecialTag fields, so their setters must run before this row binds to take effect.
     */
    fun bindProductPrice(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val price = bean?.value as ProductDetailBean
        val ratingBar = holder.getView<RatingBar>(R.id.rating_bar)
        // The rating row and its click ids exist only when rating is above 0; registering them as
        // child clicks sends taps to the host's OnItemChildClickListener.
        holder.setGone(R.id.ll_reviews_ratting, rating > 0)
        if (rating > 0) {
            ratingBar.rating = rating
            holder.addOnClickListener(R.id.ll_reviews_ratting)
            holder.addOnClickListener(R.id.rating_bar)
        }
        val collectView = holder.getView<LottieAnimationView>(R.id.collect)
        collectView.visibility = View.VISIBLE
        // 5dp padding on all sides around the wishlist animation view.
        val padding = Dimens.dpToPx(5)
        collectView.setPaddingRelative(padding, padding, padding, padding)
        collectView.setImageResource(2131231320)
        // The selected state shows whether the product is in the wishlist; the tap itself goes to
        // the host as a child click on R.id.collect.
        collectView.isSelected = wishlisted
        holder.addOnClickListener(R.id.collect)
        // With no goods object the price type counts as 0, which is then checked by
        // ProductHelper.isPromotionPrice like any other type.
        val promotion = if (price.getGoods() != null) {
            price.getGoods().getPriceType()
        } else {
            0
        }
        // A promotion price colors the shop price with the promotion color and shows the market
        // price next to it; otherwise the market price is hidden and the shop price uses the
        // normal text color.
        val special = ProductHelper.isPromotionPrice(promotion)
        val shopPriceView = holder.getView<CurrencyTextView>(R.id.tv_pictures_main)
        shopPriceView.setConfigPriceExponentType(1)
        shopPriceView.setCurrency(price.getShopPrice())
        shopPriceView.setTextColor(
            ResourceUtil.getColor(
                if (special) R.color.product_promotion_price_9da else R.color.color_2d2d2d
            )
        )
        val marketPriceView = holder.getView<RRPTextView>(R.id.tv_pictures_slave)
        marketPriceView.setPriceCurrentcy(price.getMarketPrice())
        marketPriceView.setRrpText(
            AppPreferenceManager.getForeverPreferenceManager().getString("rrp_price_label")
        )
        marketPriceView.visibility = if (special) View.VISIBLE else View.GONE
        holder.setText(R.id.goods_sn, price.getGoodsTitle())
        holder.setGone(R.id.tv_free_flat, showFreeFlat)
        val freeFlatView = holder.getView<TextView>(R.id.tv_free_flat)
        // Called after every visibility in the row is set, because the alignment step reads
        // visibility and measured widths.
        alignPriceViews(marketPriceView, shopPriceView, freeFlatView, holder.getView(R.id.ll_reviews_ratting))
        val staging = price.getInstalment()
        // Instalments count only when the object exists and reports itself available; e.g. 4
        // instalments of a formatted 12.50 give "4 x " + "12.50" + installment_str.
        val hasInstalments = staging != null && staging.isAvailable()
        holder.setGone(R.id.instalment, hasInstalments)
        if (hasInstalments) {
            holder.setText(
                R.id.instalment,
                staging!!.instalments.toString() + " x " + CurrencyManager.getInstance()
                    .formatStringDefault(staging.per, 1) + staging.installment_str
            )
        }
        val flowLayout = holder.getView<LinearLineWrapLayout>(R.id.flow_layout)
        // When the instalment line is shown, no goods tags are passed, so the tag flow gets no
        // tags from the goods.
        val tagsHelper = ProductTagsBinder(
            mContext,
            if (hasInstalments) null else price.getGoods()?.getTags()
        )
        val hotTag = HotTagResolver.resolve(mContext, price.getHotTag(), 2)
        val params = flowLayout.layoutParams as LinearLayout.LayoutParams
        // The tag flow's start margin depends on whether a hot tag was resolved, so the tags sit
        // at a different offset with or without it.
        params.marginStart = ResourceUtil.getDimensionPixelSize(if (StringUtil.isEmpty(hotTag)) 2131165288 else 2131166001)
        flowLayout.layoutParams = params
        tagsHelper.bindHotTag(hotTag, holder.getView<View>(R.id.tag_area))
        tagsHelper.bindTagFlow(flowLayout)
        // The special tag and its arrow are shown together; the arrow's child click is registered
        // even when it is hidden.
        holder.setGone(R.id.special_title, showSpecialTag)
        holder.setGone(R.id.arrow, showSpecialTag)
        holder.addOnClickListener(R.id.arrow)
    }

    /**
     * Binds the reviews summary. The title always shows the review count (0 without a response).
     * With at least one review it shows the average rating, the size chart, up to 3 review entries
     * and up to 5 review pictures taken across reviews in order; with none it shows the warning
     * and hides the pictures and the chart.
     */
    fun bindReviews(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val response = bean?.value as ReviewsResponse?
        val list = response?.getReviews()
        val allReviews = response?.getReviewCount() ?: 0
        holder.setText(R.id.title, ResourceUtil.getString(R.string.product_detail_reviews_title_9da, allReviews))
        if (list != null && list.size > 0) {
            val ratingBar = holder.getView<RatingBar>(R.id.rating_bar)
            val averageRate = ParseUtil.toFloat(response!!.getAvgRateAll())
            ratingBar.rating = averageRate
            holder.setText(R.id.rate_number, response.getAvgRateAll())
            val sizeChartView = holder.getView<ReviewSizeChartView>(R.id.size_chart_view)
            sizeChartView.setSizeOverAll(response.getSizeOverAll())
            val imageLinearLayout = holder.getView<LinearLayout>(R.id.picture_ll)
            holder.setGone(R.id.image_all_ll, true)
            holder.setGone(R.id.red_warning, false)
            holder.setGone(R.id.size_chart_view, true)
            val contentLinearLayout = holder.getView<LinearLayout>(R.id.content_ll)
            // Both containers are cleared because the holder may be recycled with children from a
            // previous bind; the picture strip stays hidden until a review with pictures is found.
            contentLinearLayout.removeAllViews()
            imageLinearLayout.removeAllViews()
            imageLinearLayout.visibility = View.GONE
            var imageCount = 0
            var contentCount = 0
            for (reviewBean in list) {
                // Stops once both caps are reached. For example, reviews with 2 and 4 pictures and
                // a third with none give three entries and 2 + 3 = 5 pictures; the second review's
                // loop stops at 5.
                if (imageCount >= 5 && contentCount >= 3)
                    break
                val reviewPicList = reviewBean.getImgs()
                if (contentCount < 3) {
                    val itemView = createReviewItem(contentLinearLayout, reviewBean)
                    contentLinearLayout.addView(itemView)
                    contentCount++
                }
                if (reviewPicList != null && reviewPicList.size > 0 && imageCount < 5) {
                    imageLinearLayout.visibility = View.VISIBLE
                    for (picBean in reviewPicList) {
                        if (imageCount >= 5)
                            break
                        val ratioImageView =
                            getItemView(2131558985, imageLinearLayout) as RatioImageView
                        ratioImageView.setImageUrl(picBean.getBigPic())
                        imageLinearLayout.addView(ratioImageView)
                        imageCount++
                    }
                }
            }
        } else {
            holder.setGone(R.id.red_warning, true)
            holder.setGone(R.id.image_all_ll, false)
            holder.setGone(R.id.size_chart_view, false)
        }

        // Reports the reviews exposure once per adapter instance, on the first bind of this row
        // whether or not it has reviews.
        if (!exposureReported) {
            Analytics.trackReviewsShown(goodsId)
            exposureReported = true
        }
    }

    /**
     * Builds the size chips by hand: ProductDetailSizeAdapter creates and binds each item, which
     * is then added to a wrap layout instead of being attached as a RecyclerView adapter. Each
     * chip is 44x24dp with 12dp side padding, an 8dp top margin and a 12dp end gap; the divider
     * and the chip area are hidden when the list is empty.
     */
    fun bindAttrSize(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val list = bean?.value as List<AttrSizeBean>
        val attrSizeView = holder.getView<TextView>(R.id.seleted_attr_size)
        val sizeGuideView = holder.getView<View>(R.id.size_guide)
        // The size guide link is shown only when enabled through setSizeGuideVisible and reports
        // its taps to the listener.
        if (showSizeGuide) {
            sizeGuideView.visibility = View.VISIBLE
            sizeGuideView.setOnClickListener(object : ClickListener() {
                override fun onClicked(view: View) {
                    listener?.onSizeGuideClick()
                }
            })
        } else {
            sizeGuideView.visibility = View.GONE
        }
        attrSizeView.text = selectedSize
        val layoutView = holder.getView<LinearLineWrapLayout>(R.id.frame_layout)
        // Cleared because a recycled holder would otherwise keep the previous chips next to the
        // new ones.
        layoutView.removeAllViews()
        val sizeAdapter = ProductDetailSizeAdapter(list, selectedSize)
        val size = list.size
        holder.setGone(R.id.line2, size > 0)
        holder.setGone(R.id.frame_layout, size > 0)
        val width = Dimens.dpToPx(44)
        sizeAdapter.setItemWidth(width)
        val height = Dimens.dpToPx(24)
        sizeAdapter.setItemHeight(height)
        val hPadding = Dimens.dpToPx(12)
        sizeAdapter.setItemPadding(hPadding, 0, hPadding, 0)
        for (i in 0 until size) {
            val viewHolder = sizeAdapter.createViewHolder(
                layoutView,
                sizeAdapter.getItemViewType(i)) as BaseViewHolder
            val itemView = viewHolder.itemView
            val itemParams = itemView.layoutParams as LinearLineWrapLayout.LayoutParams
            itemParams.topMargin = Dimens.dpToPx(8)
            itemParams.rightMargin = Dimens.dpToPx(12)
            sizeAdapter.onBindViewHolder(viewHolder, i)
            layoutView.addView(itemView, itemParams)
            val sizeBean = list[i]
            // Click handlers are attached only if a listener exists at bind time; the handler
            // checks it again because it can be cleared later.
            if (listener != null) {
                val sizeValue = sizeBean.getGoodsId()
                itemView.setOnClickListener(object : ClickListener() {
                    override fun onClicked(view: View) {
                        if (listener != null) {
                            if (sizeValue == selectedColor)
                                return
                            listener?.onSizeSelected(sizeValue)
                        }
                    }
                })
            }
        }
    }

    /**
     * Binds a compact price row with the product image and shop price, coloring the price with the
     * same promotion rule as the main price block.
     */
    fun bindPrice(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val price = bean?.value as ProductBean
        val imageView = holder.getView<RatioImageView>(R.id.pay_img)
        imageView.setImageUrl(price.getImageUrl())
        val special = ProductHelper.isPromotionPrice(price.getPriceType())
        val priceView = holder.getView<CurrencyTextView>(R.id.tv_pictures_main)
        priceView.setConfigPriceExponentType(1)
        priceView.setCurrency(price.getShopPrice())
        priceView.setTextColor(
            mContext.resources.getColor(if (special) R.color.product_promotion_price_9da else R.color.color_2d2d2d)
        )
    }

    /**
     * Binds the SKU activity list, rebuilt on every bind. Collapsed, it shows the first 3 entries;
     * expanded, it shows all of them. Each entry's icon and tap behavior depend on whether it has
     * a jump url, only a popup text, or neither.
     */
    fun bindSkuActivity(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val actList = holder.getView<LinearLayout>(R.id.act_list)
        actList.removeAllViews()
        // Clears any row click handler left from a previous bind, since this row is handled per
        // entry.
        holder.itemView.setOnClickListener(null)
        val activityList = bean?.value as List<SkuActivityData>
        if (activityList.isEmpty()) {
            actList.visibility = View.GONE
            holder.setGone(R.id.act_more, false)
            return
        }
        actList.visibility = View.VISIBLE
        // Captured now and used by the more button to rebind exactly this row.
        val position = holder.adapterPosition
        var index = 0
        for (actBean in activityList) {
            if (!expanded && index >= 3) {
                break
            }
            val itemView = getItemView(2131558974, actList)
            val actIcon = itemView.findViewById<ImageView>(R.id.act_icon)
            val actText = itemView.findViewById<TextView>(R.id.act_text)
            // Non-null cast: every activity item layout must contain act_text with margin layout
            // params.
            val lp = actText?.layoutParams as ViewGroup.MarginLayoutParams
            val picView = itemView.findViewById<RatioImageView>(R.id.act_pic)
            // With an image the text moves 8dp from the start to make room for it; without one the
            // margin is 0 and the image is hidden.
            if (StringUtil.isNotEmpty(actBean.img)) {
                lp.marginStart = Dimens.dpToPx(8)
                picView?.visibility = View.VISIBLE
                picView?.setImageUrl(actBean.img)
            } else {
                lp.marginStart = 0
                picView?.visibility = View.GONE
            }
            val pop = actBean.pop
            val url = actBean.url
            val hasJump = !url.isNullOrEmpty()
            // A popup is only used when there is no url; with both, the url wins.
            val hasTip = !hasJump && !pop.isNullOrEmpty()
            if (hasJump) {
                actIcon?.visibility = View.VISIBLE
                actIcon?.setImageResource(R.drawable.ic_product_activity_arrow_9da)
                TextDrawables.setEndIconDrawable(actText, null)
            } else if (hasTip) {
                itemView.setOnClickListener(null)
                TextDrawables.setEndIcon(actText, 2131231140)
                if (actText is ClickDrawableTextView) {
                    actText.enableDrawableClick()
                    actText.setOnDrawableClickListener { _, _ ->
                        val builder = AlertDialog.Builder(mContext).setMessage(pop)
                            .setPositiveButton(R.string.product_detail_ok_9da, null)
                        builder.show()
                    }
                }
                actIcon?.visibility = View.GONE
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so entries without an action
                // stay aligned with the others.
                actIcon?.visibility = View.INVISIBLE
                TextDrawables.setEndIconDrawable(actText, null)
            }
            actText.text = actBean.text
            if (hasJump) {
                itemView.setOnClickListener(object : ClickListener() {
                    override fun onClicked(view: View) {
                        DeepLinkLauncher.openUrl(mContext, url)
                    }
                })
            }
            actList.addView(itemView)
            index++
        }

        val moreView = holder.getView<FrameLayout>(R.id.act_more)
        // The more button appears only when there are more than 3 entries, which is exactly when
        // collapsing hides something.
        moreView.visibility = if (activityList.size > 3) View.VISIBLE else View.GONE
        val refreshIndicatorTextView = holder.getView<RotateIndicatorTextView>(R.id.tv_more_view)
        // Restores the indicator's rotation from the expanded flag, because a rebind inflates a
        // fresh list.
        refreshIndicatorTextView.setRotated(expanded)

        // Flips the shared expanded flag and rebinds this row, which reruns the loop with the new
        // cap; e.g. 5 entries go from 3 shown to 5 shown.
        moreView.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                val selected = !view.isSelected
                view.isSelected = selected
                refreshIndicatorTextView.setRotated(selected)
                expanded = !expanded
                notifyItemChanged(position)
            }
        })
    }

    /**
     * Binds the horizontal size tip list only the first time for each SizeTipEntity: the adapter
     * is cached on the entity, and once it exists later binds of that entity change nothing. An
     * entity without attrSizeBean binds nothing at all.
     */
    fun bindSizeTip(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val sizeTipEntity = bean?.value as SizeTipEntity
        if (sizeTipEntity.attrSizeBean == null) return
        val slideSizeTipView = holder.getView<RecyclerView>(R.id.slide_size_tip_view)
        if (sizeTipEntity.slideSizeTipAdapter == null) {
            val attrSizeBean = sizeTipEntity.attrSizeBean
            val slideSizeTip = attrSizeBean.getSlideSizeTip()
            val fitsTitle = attrSizeBean.getFitsTitle()
            // A missing tip object or tip list becomes an empty list, so the adapter never gets
            // null.
            val tips = if (slideSizeTip == null || slideSizeTip.getTips() == null) ArrayList<SlideSizeTipBean>() else slideSizeTip.getTips()
            slideSizeTipView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            sizeTipEntity.slideSizeTipAdapter = SlideSizeTipAdapter(tips)
            // Adds the item decoration only once; a recycled RecyclerView keeps its decorations.
            if (slideSizeTipView.itemDecorationCount == 0) {
                slideSizeTipView.addItemDecoration(SizeTipItemDecoration(mContext))
            }
            slideSizeTipView.adapter = sizeTipEntity.slideSizeTipAdapter
            // Measured with UNSPECIFIED specs to get the full content width. If that is wider than
            // the screen minus a fixed dimension, the list overflows, the question mask is shown
            // and the adapter is told about the overflow.
            slideSizeTipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val leftQuestion =
                slideSizeTipView.measuredWidth > screenWidth - mContext.resources.getDimensionPixelOffset(2131165288)
            holder.setGone(R.id.question_mask, leftQuestion)
            sizeTipEntity.slideSizeTipAdapter.setOverflow(leftQuestion)
            sizeTipEntity.slideSizeTipAdapter.notifyDataSetChanged()
            holder.setText(R.id.tips_title, if (Checks.hasText(fitsTitle)) fitsTitle else "")
            holder.setText(
                R.id.tips_mark,
                if (slideSizeTip == null || !Checks.hasText(slideSizeTip.getMark())) "" else slideSizeTip.getMark()
            )
            // The tip list is shown only with at least 2 tips; e.g. a single tip hides the list,
            // mask and mark and leaves just the title, shown when it has text.
            val visibleTips = Checks.hasItems(tips) && tips.size > 1
            if (visibleTips) {
                holder.setGone(R.id.tips_title, false)
                holder.setGone(R.id.slide_size_tip_view, true)
                holder.setGone(R.id.tips_mark, true)
            } else {
                holder.setGone(R.id.slide_size_tip_view, false)
                holder.setGone(R.id.question_mask, false)
                holder.setGone(R.id.tips_mark, false)
                holder.setGone(R.id.tips_title, Checks.hasText(fitsTitle))
            }
        }
    }

    /**
     * Binds a message with a copyable code. A missing message or empty code hides the layout;
     * otherwise the commas in the description become "; " (e.g. "a,b" becomes "a; b") and the copy
     * button puts the code on the clipboard.
     */
    fun bindSpiderMsg(holder: BaseViewHolder?, bean: AdapterBean<*>?) {
        val spiderMsg = bean?.value as SpiderMsg?
        if (spiderMsg == null || !StringUtil.isNotEmpty(spiderMsg.code)) {
            holder?.setGone(R.id.layout, false)
            return
        }
        val msg = spiderMsg.desc
        val content = msg.replace(",", "; ")
        holder?.setGone(R.id.layout, true)
        holder?.setText(R.id.msg, content)
        holder?.setText(R.id.code, spiderMsg.code)
        val msgCode = spiderMsg.code
        holder?.getView<Button>(R.id.copy)?.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                StringUtils2.copyToClipboard(mContext, msgCode)
                ToastUtil.showRes(R.string.product_detail_copied_9da)
            }
        })
    }

    /**
     * Inflates one review entry for the reviews row with name, date, rating, text and up to 3
     * pictures. A picture tap sends that picture's original url to the listener, and the
     * translation label switches between original and translated text.
     */
    fun createReviewItem(parent: ViewGroup, reviewBean: ReviewBean): View {
        val view = getItemView(2131558987, parent) as LinearLayout
        val name = view.requireViewById<TextView>(R.id.review_name)
        val date = view.requireViewById<TextView>(R.id.review_date)
        val type = view.requireViewById<TextView>(R.id.review_type)
        val rate = view.requireViewById<RatingBar>(R.id.rate_rating_bar)
        val content = view.requireViewById<TextView>(R.id.review_content)
        val imageLinearLayout: LinearLineWrapLayout = view.requireViewById(R.id.ll_review_images)
        val picList = reviewBean.getImgs()
        if (picList == null || picList.size == 0) {
            imageLinearLayout.visibility = View.GONE
        } else {
            imageLinearLayout.removeAllViews()
            // Caps the pictures at 3, e.g. a review with 7 pictures shows the first 3, each tagged
            // with its index.
            val len = Math.min(picList.size, 3)
            for (i in 0 until len) {
                val picBean = picList[i]
                imageLinearLayout.visibility = View.VISIBLE
                val ratioImageView =
                    getItemView(2131558989, imageLinearLayout) as RatioImageView
                ratioImageView.setImageUrl(picBean.getBigPic())
                ratioImageView.setTag(R.id.image_position, i)
                ratioImageView.scaleType = ImageView.ScaleType.CENTER_CROP

                ratioImageView.setOnClickListener {
                    listener?.onReviewPictureClick(picBean.getOriginPic())

                }

                imageLinearLayout.addView(ratioImageView)
            }

        }

        name.text = reviewBean.getNickname()
        date.text = reviewBean.getDate()
        val bindRateF = ParseUtil.toFloat(reviewBean.getRateOverall())
        rate.rating = bindRateF
        // The translation label exists only when a translated text is present; otherwise the
        // original content is shown.
        if (TextUtils.isEmpty(reviewBean.getTranslateContent())) {
            type.visibility = View.GONE
            content.text = HtmlUtil.fromHtml(reviewBean.getContent())
        } else {
            type.visibility = View.VISIBLE
            // The label names the other version: while the translated text is shown it offers the
            // original, and the other way round.
            if (reviewBean.isTranslated()) {
                content.text = HtmlUtil.fromHtml(reviewBean.getTranslateContent())
                type.text = ResourceUtil.getString(R.string.product_detail_review_original_9da)
            } else {
                content.text = HtmlUtil.fromHtml(reviewBean.getContent())
                type.text = ResourceUtil.getString(R.string.product_detail_review_translate_9da)
            }
            type.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The flag is stored on the review bean so it survives rebinding;
                    // notifyDataSetChanged rebinds the whole list because this entry is a child
                    // view inside the reviews row, not a row with its own position.
                    reviewBean.setTranslated(!reviewBean.isTranslated())
                    type.isSelected = reviewBean.isTranslated()
                    notifyDataSetChanged()
                }
            })
        }
        return view
    }

    /**
     * Dispatches by item type to the bind method for that row; types 29, 33 and 35 share one
     * layout and are bound inline here.
     */
    override fun convert(helper: BaseViewHolder, item: AdapterBean<*>?) {
        when (helper.itemViewType) {
            11 -> bindTopBanner(helper, item)
            14 -> bindFloatWindow(helper, item)
            15 -> bindActivity(helper, item)
            16 -> bindProductPrice(helper, item)
            18 -> bindDiscount(helper, item)
            19 -> bindFreeGift(helper, item)
            20 -> bindSpiderMsg(helper, item)
            21 -> bindColor(helper, item)
            22 -> bindAttrSize(helper, item)
            23 -> bindQuantitySelector(helper, item)
            24 -> bindModel(helper, item)
            25 -> bindReviews(helper, item)
            26 -> bindPostList(helper, item)
            27 -> bindRecommendTitle(helper, item)
            28 -> bindPrice(helper, item)
            // Delivery tip: it uses the delivery icon and is hidden when there is no tip text.
            29 -> {
                val productDetailBean = item?.value as ProductDetailBean?
                val stampTips = productDetailBean?.getDeliveryTip()
                val tvStampTips = helper.getView<TextView>(R.id.tv_content)
                TextDrawables.setStartIcon(tvStampTips, R.drawable.ic_product_delivery_9da)
                TextDrawables.setEndIcon(tvStampTips, 0)
                helper.setGone(R.id.tv_content, StringUtil.isNotEmpty(stampTips))
                helper.setText(R.id.tv_content, stampTips)
            }
            30 -> bindSizeTip(helper, item)
            31 -> bindMatchPurchase(helper, item)
            32 -> bindOutfits(helper, item)
            // Size tips link: the label and icon are fixed, the arrow is hidden, and a tap opens
            // bean.value as a url in the in-app browser.
            33 -> {
                val clothingTips = item?.value as String?
                helper.setGone(R.id.arrow1, false)
                val tvClothingTips = helper.getView<TextView>(R.id.tv_content)
                tvClothingTips.setText(R.string.product_detail_size_tips_9da)
                TextDrawables.setStartIcon(tvClothingTips, R.drawable.ic_product_size_tips_9da)
                tvClothingTips.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        BrowserActivity.startActivity(mContext, null, clothingTips)
                    }
                })
            }
            34 -> bindSkuActivity(helper, item)
            // Wear guide: the whole row is hidden when there is no guide url; otherwise a tap on
            // the row opens that url in the in-app browser.
            35 -> {
                val productDetailBean = item?.value as ProductDetailBean?
                val wearClothingUrl = productDetailBean?.getWearGuideUrl()

                helper.itemView.visibility =
                    if (StringUtil.isNotEmpty(wearClothingUrl)) View.VISIBLE else View.GONE

                val tvTips = helper.getView<TextView>(R.id.tv_content)
                TextDrawables.setStartIcon(tvTips, R.drawable.ic_product_wear_guide_9da)
                helper.setText(R.id.tv_content, R.string.product_detail_wear_guide_9da)
                helper.setGone(R.id.arrow1, true)
                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        BrowserActivity.startActivity(mContext, null, wearClothingUrl)
                    }
                })
            }
        }
    }

    /**
     * Only stores the flag; the price row shows it after its next rebind.
     */
    fun setFavoriteState(wishlisted: Boolean) {
        this.wishlisted = wishlisted
    }

    fun setProduct(detailBean: ProductDetailBean?) {
        this.detailBean = detailBean
    }

    /**
     * Also seeds selectedColor with the same id, so the current product starts out as the selected
     * color and tapping its swatch does nothing.
     */
    fun setProductId(goodsId: String?) {
        this.goodsId = goodsId
        this.selectedColor = goodsId ?: ""
    }

    fun setReview(showTopBanner: Boolean) {
        this.showTopBanner = showTopBanner
    }

    /**
     * Rebinds adapter positions 1 and 2 only, so the flag shows right away only if the price row
     * sits at one of them.
     */
    fun setCouponPendingTagFlag(showSpecialTag: Boolean) {
        this.showSpecialTag = showSpecialTag
        notifyItemRangeChanged(1, 2)
    }

    fun setSizeGuideVisible(showSizeGuide: Boolean) {
        this.showSizeGuide = showSizeGuide
    }

    fun setIndicatorMode(indicatorMode: Int) {
        this.indicatorMode = indicatorMode
    }

    fun FreeFlat(showFreeFlat: Boolean) {
        this.showFreeFlat = showFreeFlat
    }

    fun setOutfitListener(outfitListener: ProductDetailOutfitAdapter.OnOutfitActionListener?) {
        this.outfitListener = outfitListener
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * A null argument throws here because of the non-null assertion.
     */
    fun setSelectedColor(selectedColor: String?) {
        this.selectedColor = selectedColor!!
    }

    /**
     * Rebinds positions 1 and 2, where the rating row is expected; a value of 0 or less hides that
     * row.
     */
    fun setAverageRate(rating: Float) {
        this.rating = rating
        notifyItemRangeChanged(1, 2)
    }

    fun setColorName(colorTitle: String?) {
        this.colorTitle = colorTitle
    }

    /**
     * Empty or null becomes "", which the size row shows as a blank label.
     */
    fun setSizeName(selectedSize: String?) {
        this.selectedSize = if (StringUtil.isEmpty(selectedSize)) "" else selectedSize!!
    }

    /**
     * Rebinds position 0, where the top banner with the swim button is expected.
     */
    fun setShowSwimTip(showSwimTip: Boolean) {
        this.showSwimTip = showSwimTip
        notifyItemChanged(0)
    }

    fun setSwimFlag(swimFlag: Boolean) {
        this.swimFlag = swimFlag
    }

    // 9df: 详情页给出的限购数与找相似用的 sku（本版本的行未读取）
    internal var productStockStatus: Int = 0
    internal var similarGoodsSn: String? = null

    fun setProductStockStatus(maxQty: Int) {
        this.productStockStatus = maxQty
    }

    fun setSimilarGoodsSn(goodsSn: String?) {
        this.similarGoodsSn = goodsSn
    }

    /**
     * Returns the quantity chosen in the stepper, or 1 if it was never changed.
     */
    fun getQuantityValue(): Int {
        return quantity
    }

    /**
     * Opens a community post by id after logging the click under "goods_page"; an empty id does
     * nothing.
     */
    internal fun openCommunityPost(position: Int, reviewId: String, mutableList: List<ProductPostListResponse.DataEntity>) {
        if (StringUtil.isNotEmpty(reviewId)) {
            val intent = Intent(mContext, CommunityPostDetailActivity::class.java)
            Analytics.trackPostClick(reviewId, "goods_page", null, null, "normal", null)
            intent.putExtra("REVIEW_ID", reviewId)
            mContext.startActivity(intent)
        }
    }

    /**
     * Builds a VideoBean from the post's id, url, view count and cover, with like count "0" and an
     * empty title, and opens the video screen with it.
     */
    internal fun openVideoPost(entity: ProductPostListResponse.DataEntity) {
        val intent = Intent(mContext, CommunityVideoDetailActivity::class.java)
        Analytics.trackPostClick(entity.getId(), "goods_page", null, null, "video", null)
        var videoBean = VideoBean()
        videoBean.setId(entity.getId())
        videoBean.setVideoUrl(entity.getVideoUrl())
        videoBean.setLikeCount("0")
        videoBean.setViewCount(entity.getViewNumbers().toString())
        videoBean.setCoverUrl(entity.getBigPic())
        videoBean.setTitle("")
        intent.putExtra("videoBean", videoBean)
        mContext.startActivity(intent)
    }

    /**
     * Title plus a count line built from "%s " and the localized text; e.g. a value of 24 gives
     * "24 " followed by that text.
     */
    fun bindRecommendTitle(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        holder.setText(R.id.goods_sn, R.string.product_detail_recommend_9da)
        var title = mContext.resources.getString(R.string.product_detail_items_9da)
        val template = "%s " + title
        title = String.format(template, bean?.value)
        holder.setText(R.id.more, title)
    }

    /**
     * Decides after layout whether the market price fits on the same line as the shop price. The
     * check runs in a post() so the measured widths are real, and only when the reviews view is
     * visible. The space left is the screen width minus the market, free-flat and shop widths and
     * 16dp; if that is smaller than the reviews width, the market price goes under the shop price
     * and the free-flat badge moves next to the shop price.
     */
    private fun alignPriceViews(marketView: RRPTextView, shopView: TextView, freeFlatView: TextView, reviewsView: View) {
        if (reviewsView.visibility != View.VISIBLE) {
            return
        }
        reviewsView.post(object : Runnable {
            override fun run() {
                // For example, with a 1080px screen, widths of 200, 150 and 300, and 16dp as 48px,
                // 382px remain; a 400px reviews view does not fit, so the wrapped layout is used.
                val outOfWindow = screenWidth - (marketView.measuredWidth + freeFlatView.measuredWidth + shopView.measuredWidth + Dimens.dpToPxExact(16)) < reviewsView.measuredWidth
                val mvLayoutParams = marketView.layoutParams
                val fwLayoutParams = freeFlatView.layoutParams
                // The constraints change only when the views sit in a ConstraintLayout; with any
                // other parent nothing moves.
                if (mvLayoutParams is ConstraintLayout.LayoutParams) {
                    val flatParams = fwLayoutParams as ConstraintLayout.LayoutParams
                    if (outOfWindow) {
                        mvLayoutParams.topToBottom = shopView.id
                        mvLayoutParams.startToStart = shopView.id
                        mvLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        mvLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                        mvLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
                        mvLayoutParams.marginStart = 0
                        flatParams.startToEnd = shopView.id
                        flatParams.bottomToBottom = shopView.id
                        flatParams.topToTop = shopView.id
                    } else {
                        mvLayoutParams.topToTop = shopView.id
                        mvLayoutParams.bottomToBottom = shopView.id
                        mvLayoutParams.startToEnd = shopView.id
                        mvLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        mvLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                        mvLayoutParams.marginStart = Dimens.dpToPxExact(8)
                        flatParams.startToEnd = marketView.id
                        flatParams.bottomToBottom = marketView.id
                        flatParams.topToTop = marketView.id
                        flatParams.startToEnd = marketView.id
                    }
                    mvLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    mvLayoutParams.horizontalBias = 0F
                    marketView.layoutParams = mvLayoutParams
                    freeFlatView.layoutParams = flatParams
                }
            }
        })
    }

    /**
     * Binds a tappable banner image that opens its link. The server's width and height set the
     * aspect ratio, and when either is 0 it falls back to the screen width by 60dp.
     */
    fun bindActivity(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val info = bean?.value as ActivityInfo
        val imageView = holder.getView<RatioImageView>(R.id.act_img)
        imageView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                DeepLinkLauncher.openUrl(mContext, info.getLink())
            }
        })
        if (info.width != 0 && info.height != 0) {
            imageView.setRatioSize(info.width, info.height)
        } else {
            imageView.setRatioSize(screenWidth, Dimens.dpToPx(60))
        }
        imageView.setImageUrl(info.getImageUrl())
    }

    /**
     * Binds discount messages into a ViewFlipper. The whole row is hidden without a message.
     * Kotlin's split on a String treats "||" literally, so "A||B" gives two pages that flip every
     * 3000 ms, while a single message does not flip. The arrow and tap target lead to a url or to
     * a sale page.
     */
    fun bindDiscount(holder: BaseViewHolder?, bean: AdapterBean<*>?) {
        val discountBean = bean?.value as GoodsBean.DiscountDetail?
        if (discountBean == null || !StringUtil.isNotEmpty(discountBean.getMsg())) {
            holder?.itemView?.run {
                visibility = View.GONE
            }
            return
        }

        holder?.itemView?.run {
            visibility = View.VISIBLE
        }

        val flipper = holder?.getView<ViewFlipper>(R.id.view_flipper)
        flipper?.removeAllViews()
        val textSrc = discountBean.getMsg()
        val url = discountBean.getUrl()
        val textArr: Array<String>
        if (textSrc.contains("||")) {
            textArr = textSrc.split("||").toTypedArray()
        } else {
            textArr = arrayOf(textSrc)
        }
        for (i in textArr.indices) {
            // Each message is formatted with the same discount, threshold amount, threshold count,
            // currency and discount type before being shown as HTML.
            val text = ProductHelper.formatDiscountText(textArr[i], discountBean.getDiscount(), discountBean.getFullAmount(), discountBean.getFullNumber(), discountBean.getCurrencyType(), discountBean.getDiscountType())
            val itemView = getItemView(2131558965, flipper)
            val tvView: TextView = itemView.requireViewById(R.id.tv_discount)
            tvView.text = HtmlUtil.fromHtml(text)
            flipper?.addView(itemView)
        }

        flipper?.setAutoStart(false)

        if (textArr.size > 1) {
            flipper?.flipInterval = 3000
            flipper?.setInAnimation(mContext, R.anim.product_discount_in_9da)
            flipper?.setOutAnimation(mContext, R.anim.product_discount_out_9da)
            flipper?.startFlipping()
        } else {
            flipper?.stopFlipping()
        }
        // The sale page is only an option when both the sale type and the sale id are non-zero.
        val infoFlag = discountBean.getSaleType() != 0 && discountBean.getSaleId() != 0
        holder?.setGone(R.id.layout_discount_arrow, Checks.hasText(url) || infoFlag)
        holder?.getView<View>(R.id.layout_discount_info)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A url wins over the sale page: "http" urls open in the in-app browser with the
                // page title taken from the page, "appscheme:" urls go to the deep link launcher,
                // and any other url does nothing.
                if (Checks.hasText(url)) {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        val intent = Intent(mContext, BrowserActivity::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("catch_title", true)
                        mContext.startActivity(intent)
                    } else if (url.startsWith("appscheme:")) {
                        DeepLinkLauncher.openUrl(mContext, url)
                    }
                } else if (infoFlag) {
                    val intent = Intent(mContext, SaleActivity::class.java)
                    intent.putExtra(SaleFragment.EXTRA_SALE_TYPE, discountBean.getSaleType())
                    intent.putExtra(SaleFragment.EXTRA_SALE_ID, discountBean.getSaleId())
                    mContext.startActivity(intent)
                }
            }
        })
    }

    /**
     * Binds the free gift title and description; the arrow and the tap handler on the clock view
     * exist only when a jump url is present. A null bean binds nothing.
     */
    fun bindFreeGift(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val giftBean = bean?.value as FreeGiftBean?
        if (giftBean != null) {
            holder.setText(R.id.tv_whole_story_explain, giftBean.mark_title)
            holder.setText(R.id.tv_whole_story_content, giftBean.tip_describe)
            val url = giftBean.url
            val hasJump = Checks.hasText(url)
            holder.setGone(R.id.layout_discount_arrow, hasJump)
            if (hasJump) {
                holder.getView<View>(R.id.op_order_clock)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (Checks.hasText(url)) {
                            DeepLinkLauncher.openUrl(mContext, url)
                        }
                    }
                })
            }
        }
    }

    /**
     * Binds the bundle offer: the total shop price, the struck-through market price and a
     * horizontal list of the bundled goods. Item taps in that list go to a HolderClickPerformer
     * for this holder, and the add control is a child click for the host.
     */
    fun bindMatchPurchase(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val buyResponse = bean?.value as MatchPurchaseResponse
        val tvShopPrice = holder.getView<CurrencyTextView>(R.id.tv_total_price)
        tvShopPrice.setConfigPriceExponentType(1)
        tvShopPrice.setCurrency(buyResponse.shop_price)
        val tvMarketPrice = holder.getView<CurrencyTextView>(R.id.tv_market_price)
        tvMarketPrice.setConfigPriceExponentType(1)
        tvMarketPrice.setCurrency(buyResponse.market_price)
        tvMarketPrice.strikeThrough()
        val list = buyResponse.getGoodsList()

        val adapter = ProductDetailMatchPurchaseAdapter()
        adapter.setNewData(list as MutableList<Any>?)
        val rvMatchPurchaseList = holder.getView<RecyclerView>(R.id.rv_match_purchase)
        val layoutManager = CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL)
        rvMatchPurchaseList.layoutManager = layoutManager
        rvMatchPurchaseList.adapter = adapter
        adapter.setOnItemClickListener(HolderClickPerformer(holder))
        holder.addOnClickListener(R.id.lly_add_del)
    }

    /**
     * Binds the activity price box in one of three layouts chosen by getType; any other type
     * leaves the row as it was. Type 1 shows the "ends in" label, the countdown and the buyer
     * count; type 2 shows the activity label and a "starts at" date; type 3 shows only the price
     * and the time label.
     */
    fun bindFloatWindow(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val activityBean = bean?.value as FloatWidow
        val type = activityBean.getType()
        val price = holder.getView<CurrencyTextView>(R.id.activity_price)
        price.setConfigPriceExponentType(1)
        price.setCurrency(activityBean.getPrice())
        if (type == 1) {
            holder.setText(R.id.lab_timer, ResourceUtil.getString(R.string.product_detail_ends_in_9da))
            holder.setGone(R.id.timer, true)
            holder.setGone(R.id.lab_timer, true)
            holder.setGone(R.id.lfc_orders_nums, true)
            holder.setGone(R.id.rcpt_buyer, true)
            holder.setGone(R.id.order_sn, true)
            holder.setGone(R.id.activity_price, false)
            holder.setGone(R.id.order_sn_time_lab, false)
            holder.setGone(R.id.lable, false)
            holder.setGone(R.id.order_sn_time, false)

            holder.setText(R.id.rcpt_buyer, ResourceUtil.getString(R.string.product_detail_buyers_9da, activityBean.getLeftCount()))
            val time = activityBean.getCountdown()
            val timeView = holder.getView<CountdownView>(R.id.timer)
            // The countdown starts only for a positive remaining time; 0 or less hides the timer.
            if (time > 0) {
                timeView.visibility = View.VISIBLE
                timeView.start(time)
            } else {
                timeView.visibility = View.GONE
            }
        } else if (type == 2) {
            val activityName = holder.getView<TextView>(R.id.lable)
            activityName.visibility = View.VISIBLE
            activityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131165265).toFloat())
            holder.setGone(R.id.activity_price, true)
            holder.setGone(R.id.lable, true)
            holder.setGone(R.id.lab_timer, true)
            holder.setText(R.id.lab_timer, ResourceUtil.getString(R.string.product_detail_starts_at_9da))
            // The date is formatted as "MMM dd,yyyy HH:mm" from the bean's end time.
            holder.setText(
                R.id.order_sn_time, DateFormats.format(
                    activityBean.getEndTime(), "MMM dd,yyyy HH:mm"))
            holder.setGone(R.id.order_sn_time, true)
            holder.setGone(R.id.order_sn_time_lab, false)
            holder.setGone(R.id.order_sn, false)
            holder.setGone(R.id.timer, false)
            holder.setGone(R.id.lfc_orders_nums, false)
            holder.setGone(R.id.rcpt_buyer, false)
        } else if (type == 3) {
            holder.setGone(R.id.activity_price, true)
            holder.setGone(R.id.order_sn_time_lab, true)
            holder.setGone(R.id.order_sn, false)
            holder.setGone(R.id.order_sn_time, false)
            holder.setGone(R.id.lab_timer, false)
            holder.setGone(R.id.timer, false)
            holder.setGone(R.id.lfc_orders_nums, false)
            holder.setGone(R.id.rcpt_buyer, false)
            holder.setGone(R.id.lable, false)
        }
    }

    /**
     * Binds the outfit suggestions into a horizontal list with a new adapter on each bind; outfit
     * actions go to the listener set through setOutfitListener.
     */
    fun bindOutfits(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val recyclerView = holder.getView<RecyclerView>(R.id.outfit_list)
        val layoutManager = CustomLinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL)
        recyclerView.layoutManager = layoutManager
        val adapter: BaseQuickAdapter<OutfitsBean, BaseViewHolder> = ProductDetailOutfitAdapter(outfitListener)
        adapter.setNewData(bean?.value as List<OutfitsBean>)
        recyclerView.adapter = adapter
    }

    /**
     * Builds the color swatches by hand in the same way as the size chips: 32dp items with an 8dp
     * top margin and a 12dp end gap. A tap reports the swatch's goods id to the listener unless it
     * is already the selected color.
     */
    fun bindColor(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val colorList = bean?.value as List<AttrColorBean>
        val colorView = holder.getView<TextView>(R.id.selected_color)
        val layoutView = holder.getView<LinearLineWrapLayout>(2131362975)
        layoutView.removeAllViews()
        colorView.text = colorTitle
        val colorAdapter = ProductColorAdapter(colorList, selectedColor)
        val width = Dimens.dpToPx(32)
        colorAdapter.setItemSize(width)
        val size = colorList.size
        for (i in 0 until size) {
            val viewHolder = colorAdapter.onCreateViewHolder(layoutView, colorAdapter.getItemViewType(i))
            val itemView = viewHolder.itemView
            val itemParams = itemView.layoutParams as LinearLineWrapLayout.LayoutParams
            itemParams.topMargin = Dimens.dpToPx(8)
            itemParams.rightMargin = Dimens.dpToPx(12)
            colorAdapter.onBindViewHolder(viewHolder, i)
            layoutView.addView(itemView, itemParams)
            if (listener != null) {
                val colorValue = colorList[i].getGoodsId()
                itemView.setOnClickListener(object : ClickListener() {
                    override fun onClicked(view: View) {
                        if (listener != null) {
                            if (colorValue == selectedColor) {
                                return
                            }
                            listener?.onColorSelected(colorValue)
                        }
                    }
                })
            }
        }
    }

    /**
     * Binds the model and description section: a tab for each part present, with matching
     * ViewFlipper pages added in the same order (model first, then description), so the tab index
     * matches the child index when both exist. Fewer than 2 model attributes hides the tab
     * indicator and makes the tab layout not clickable.
     */
    fun bindModel(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val price = bean?.value as ProductDetailBean
        val descText = price.getDescription()
        val modelBean = price.getModel()
        val hasDesc = StringUtil.isNotEmpty(descText)
        val modelAttrList = modelBean?.list
        val modelAttrSize = modelAttrList?.size ?: 0
        val hasModel = modelAttrSize > 0

        val tabLayout = holder.getView<TabLayout>(R.id.layout_tab)
        if (modelAttrSize < 2) {
            tabLayout.setSelectedTabIndicatorHeight(0)
            tabLayout.isClickable = false
        }
        tabLayout.removeAllTabs()
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        if (hasModel) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.product_detail_model_9da))
        }
        if (hasDesc) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.product_detail_description_9da))
        }

        val flipper = holder.getView<ViewFlipper>(R.id.flipper_desc)
        flipper.removeAllViews()
        // The tab-to-page listener is only needed when there are two pages to switch between.
        if (tabLayout.tabCount > 1) {
            tabLayout.addOnTabSelectedListener(TabFlipperListener(flipper))
        }

        if (hasModel) {
            val itemView = getItemView(2131558982, flipper)

            // Safe because hasModel means the list has at least one entry; with exactly one,
            // restAttrs is empty.
            val modelAttr = modelAttrList!![0]
            val restAttrs = modelAttrList.subList(1, modelAttrList.size)
            val wearPosView = itemView.requireViewById<TextView>(R.id.model_wear_position)
            wearPosView.text = modelBean.getWearPosition()
            val wearImageView: RatioImageView = itemView.requireViewById(R.id.riv_model_img)
            wearImageView.setImageUrl(modelBean.getImage())
            val firstAttrsView = itemView.requireViewById<TextView>(R.id.model_attr_first_view)
            // The first attribute gets its own line as "name: value", with the value in grey, and
            // is hidden when the value is empty.
            if (StringUtil.isNotEmpty(modelAttr.value)) {
                firstAttrsView.visibility = View.VISIBLE
                firstAttrsView.text = HtmlUtil.fromHtml(
                    modelAttr.name + ": <font color=\"#999999\">" + modelAttr.value + "</font>")
            } else {
                firstAttrsView.visibility = View.GONE
            }

            val leftAttrsView = itemView.requireViewById<LinearLayout>(R.id.model_wear_attrs_left_c)
            val rightAttrsView = itemView.requireViewById<LinearLayout>(R.id.model_wear_attrs_right_c)
            leftAttrsView.removeAllViews()
            rightAttrsView.removeAllViews()
            val len = restAttrs.size
            val textColor = ResourceUtil.getColor(R.color.color_2d2d2d)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = Dimens.dpToPx(4)
            for (i in 0 until len) {
                val itemAttr = restAttrs[i]
                val textView = TextView(mContext)
                textView.setTextColor(textColor)
                textView.text = HtmlUtil.fromHtml(
                    itemAttr.name + ": <font color=\"#999999\">" + itemAttr.value + "</font>")

                // The other attributes alternate between two columns by even and odd index; e.g. 4
                // of them put the 1st and 3rd on the left and the 2nd and 4th on the right.
                if (i % 2 == 0) {
                    leftAttrsView.addView(textView, params)
                } else {
                    rightAttrsView.addView(textView, params)
                }
            }

            flipper.addView(itemView)
        }

        if (hasDesc) {
            val itemView = getItemView(2131558959, flipper)
            val descView = itemView.requireViewById<TextView>(R.id.product_desc)

            val refreshTv = itemView.requireViewById<RotateIndicatorTextView>(R.id.tv_more_view)
            val btnView = itemView.requireViewById<FrameLayout>(R.id.act_more)
            // The more button expands or collapses the description text and rotates its indicator.
            btnView.setOnClickListener(ExpandToggleClickListener(refreshTv, descView))
            descView.text = HtmlUtil.fromHtml(descText)

            flipper.addView(itemView)
        }
        // Always starts on the first page, which is the model page when there is one.
        flipper.displayedChild = 0

    }

    /**
     * Binds the top banner: the swim match button, derived from detailBean and the swim flags, and
     * the picture pager with its page counter. The pager reference is stored in pictureViewPager,
     * and the first picture is loaded at display size so it can serve as the cover drawable.
     */
    fun bindTopBanner(holder: BaseViewHolder, bean: AdapterBean<*>?) {
        val pageNumber = holder.getView<TextView>(R.id.tv_picture_num)
        pictureViewPager = holder.getView(R.id.vp_picture)
        holder.setVisible(R.id.layout_product_activity, showTopBanner)
        StringUtil.isNotEmpty(goodsId)

        if (detailBean != null) {
            val swimStyle = ParseUtil2.toIntOrNull(detailBean?.getBikiniSwimming())
            val swimStyle2 = ParseUtil2.toIntOrNull(detailBean?.getClothingType())
            val matchSwimmer = holder.getView<TextView>(R.id.tv_match_swim)


            // Clothing type 1 shows the top icon; any other value, including an unparseable one,
            // shows the bottom icon.
            val swimLogoImg: Int = if (swimStyle2 != null && swimStyle2.toInt() == 1) {
                R.drawable.ic_swim_top_9da
            } else {
                R.drawable.ic_swim_bottom_9da
            }
            matchSwimmer.setCompoundDrawablesRelativeWithIntrinsicBounds(swimLogoImg, 0, 2131231328, 0)

            val code1 = swimStyle2 != null && swimStyle2.toInt() == 0
            val code2 = swimFlag
            val code3 = swimStyle2 == null || swimStyle2.toInt() != 2 || showSwimTip

            // Visible only when the clothing type is not 0, swimFlag is false, and either the type
            // is not 2 or showSwimTip is true; e.g. type 2 with showSwimTip false stays hidden.
            matchSwimmer.visibility = if (!(!code1 && !code2 && code3)) View.GONE else View.VISIBLE
            // Text and tap handler are set unless the clothing type is 0. Swimwear value 1 offers
            // the matching bottom and 2 the matching top; other values leave the text as it was.
            if (swimStyle2 == null || swimStyle2.toInt() != 0) {
                if (swimStyle != null && swimStyle.toInt() == 1) {
                    matchSwimmer.setText(R.string.product_detail_match_bottom_9da)
                } else if (swimStyle != null && swimStyle.toInt() == 2) {
                    matchSwimmer.setText(R.string.product_detail_match_top_9da)
                }

                matchSwimmer.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Opens the top-and-bottom screen only when a color is selected, passing
                        // -1 for any value that did not parse.
                        if (StringUtil.isNotEmpty(selectedColor)) {
                            SwimTopAndBottomActivity.start(mContext, swimStyle2 ?: -1, swimStyle ?: -1, selectedColor)
                            Analytics.trackEvent("af_enter_match", "goods_detail")
                        }
                    }
                })
            }
        }

        // Each picture is the screen width minus a 56dp peek, so the next picture shows at the
        // edge. Height = width * 360 / 270; e.g. 1080px with a 168px peek gives 912 by 1216.
        val peekWidth = Dimens.dpToPx(56) // 相邻图片露出宽度
        val entirePictureWidth = screenWidth - peekWidth // 图片内展示区域
        val entirePictureHeight = entirePictureWidth * 360 / 270
        pageNumber.visibility = if (indicatorMode == 0) View.GONE else View.VISIBLE
        pictureViewPager?.run {
            visibility = if (indicatorMode == 0) View.GONE else View.VISIBLE
        }
        // A copy, so reversing it for right-to-left layouts does not change the bean's own list.
        val pictureList = ArrayList(bean?.value as List<Pictures>)
        if (pictureList.isNotEmpty()) {
            val url = pictureList[0].getImageUrl()
            if (StringUtil.isNotEmpty(url)) {
                val request = ImageLoader.with(mContext)
                request.size(entirePictureWidth, entirePictureHeight)
                request.load(url)
                request.listener(object : ImageRequestListener<Drawable> {
                    override fun onResourceReady(bitmap: Drawable, width: Int, height: Int): Boolean {
                        // Stores the loaded first picture for later binds; returning false leaves
                        // the load to finish as usual.
                        coverDrawable = bitmap
                        return false
                    }

                    override fun onError(e: Exception): Boolean {
                        return false
                    }
                })
                request.submit()
            }
            pageNumber.visibility = View.VISIBLE
            // The counter starts at "1/N" for a list of N pictures.
            pageNumber.text = MessageFormat.format("{0}/{1}", 1, pictureList.size)
            pictureViewPager?.run {
                visibility = View.VISIBLE
            }
            pictureViewPager?.minimumWidth = screenWidth
            val pictureAdapter = ProductPictureAdapter(mContext, coverDrawable, entirePictureWidth, entirePictureHeight)
            // Right-to-left layouts reverse the pictures and start on the last index, so the first
            // picture still comes first in reading order.
            if (LocaleUtil.isRtl()) {
                Collections.reverse(pictureList)
            }
            pictureAdapter.setPictures(pictureList)
            pictureViewPager?.adapter = pictureAdapter
            pictureViewPager?.pageMargin = Dimens.dpToPxExact(4)
            pictureViewPager?.setPageTransformer(false, FadePageTransformer)
            pictureViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    val totalSize = pictureList.size

                    // The peek padding moves to the side that has a neighbor: on the last page it
                    // is on the start side (end side for right-to-left), on the first page on the
                    // end side (start side for right-to-left), and in between on the end side.
                    if (position == totalSize - 1) {
                        pictureViewPager?.setPaddingRelative(if (LocaleUtil.isRtl()) 0 else peekWidth,
                                0, if (LocaleUtil.isRtl()) peekWidth else 0, 0)
                    } else if (position == 0) {
                        pictureViewPager?.setPaddingRelative(if (LocaleUtil.isRtl()) peekWidth else 0,
                                0, if (LocaleUtil.isRtl()) 0 else peekWidth, 0)
                    } else {
                        pictureViewPager?.setPaddingRelative(0, 0, peekWidth, 0)
                    }

                    // In a right-to-left list the page at position p holds original picture N - p;
                    // e.g. with 5 pictures the start position 4 shows "1/5".
                    val currentPosition = totalSize - position
                    pageNumber.text = MessageFormat.format("{0}/{1}", if (LocaleUtil.isRtl()) currentPosition else position + 1, totalSize)

                }
            })
            if (LocaleUtil.isRtl()) {
                pictureViewPager?.currentItem = pictureAdapter.count - 1
            } else {
                pictureViewPager?.currentItem = 0
            }


        } else {
            pageNumber.visibility = View.GONE
        }

    }

    /**
     * Host callbacks: color and size taps report the variant's goods id, picture taps report the
     * original picture url, and the size guide tap has no arguments.
     */
    interface ActionListener {
        fun onColorSelected(color: String)

        fun onSizeSelected(size: String)

        fun onReviewPictureClick(pictrueUrl: String)

        fun onSizeGuideClick()
    }
}
