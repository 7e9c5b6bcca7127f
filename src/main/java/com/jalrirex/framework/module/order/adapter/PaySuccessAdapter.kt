/*
 * Binds the mixed rows of the payment-success list: an order summary, coupon and points banners,
 * an ad strip, plain goods and recommended products. Each row's item.value is cast to the type
 * that its view type expects. Screen-based sizes are captured once in fields and shared by the
 * image branches. The order summary chooses its hint texts and its constraint layout from a
 * payment code. The ad strip inflates one image per ad pit into a horizontal container on every
 * bind.
 */
package com.jalrirex.framework.module.order.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cartresponse.PayOkResponse
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewSpacingUtils
import com.jalrirex.R
import com.jalrirex.bean.product.ChannelProductBean
import com.jalrirex.framework.bean.home.CmsAdvertisingPit
import com.jalrirex.framework.bean.order.PayStatusBean
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView
import displayutils.DensityUtils
import displayutils.ResUtils
import displayutils.ScreenUtils
import homebean.CmsAdvertising
import imagescale.ImageScaleType
import listdata.CommunityListItem
import numberutils.CollectionUtils
import textcheck.CountryCheck
import viewutils.StringUtils

class PaySuccessAdapter : BaseMultiItemLoadMoreAdapter<CommunityListItem, BaseViewHolder>(mutableListOf<CommunityListItem>()) {

    //手机屏幕宽度
    private val screenWidth = ScreenUtils.screenWidth()

    /**
     * The content width equals the screen width. Both are read only when the adapter is
     * constructed.
     */
    private val contentWidth = screenWidth

    /**
     * The banner height keeps a 343:276 aspect, and toInt truncates. For example, a width of 1080
     * gives 869.09, which becomes 869.
     */
    private val couponImageHeight = (contentWidth * 276f / 343f).toInt()

    /**
     * This is a 16 dp side margin converted to pixels, used by both banner types.
     */
    private val margin = DensityUtils.dpToPx(16)

    init {
        // Types 13 and 14 share one layout and differ only in which image URL they load.
        addItemType(11, R.layout.x_rv_item_pay_ok)

        addItemType(12, R.layout.x_rv_item_good)

        addItemType(13, R.layout.x_rv_item_simple_image_view)
        addItemType(14, R.layout.x_rv_item_simple_image_view)
        addItemType(15, R.layout.x_rv_item_cms_ad)
        addItemType(16, R.layout.x_rv_item_coupon)
        addItemType(17, R.layout.x_rv_item_goods_recommend)


        // Taps on these child views go to the adapter's child-click listener, not to the item
        // click.
        addChildClickViewIds(
            R.id.cole_recommend_item_play_iv,
            R.id.item
        )
    }


    override fun convert(holder: BaseViewHolder, item: CommunityListItem) {
        when (holder.itemViewType) {

            11 -> {
                // Type 11 rows must carry a PayOkResponse, or this cast throws.
                val payOk = item.value as PayOkResponse
                val payInfo = payOk.mPayInfoBean
                //订单支付方式标志
                val payment_tag = if (payInfo != null) {
                    payInfo.payCode
                } else {
                    val payOrder = payOk.mPayOrderInfo
                    if (payOrder != null) payOrder.payCode else ""
                }

                holder.setText(R.id.order_info_user_info_tv, "${payOk.user_name}  ${payOk.phone}")
                holder.setText(R.id.order_ok_address_tv, payOk.address)
                holder.setText(R.id.order_info_tv, payOk.account)

                // When confirm_btn_show is 1, the COD tip view is hidden.
                val is24 = payOk.confirm_btn_show == 1
                holder.setGone(R.id.cod_tip_view, is24)

                val hasPartHint = StringUtils.isNotEmpty(payOk.order_part_hint)
                // The locale block is hidden whenever there is a part hint.
                holder.setGone(R.id.locale_fl, hasPartHint)

                // The current constraints are cloned so that only cod_view's visibility and
                // tv_name's bottom anchor change. Without the clone, applyTo would wipe the other
                // constraints.
                holder.getView<ConstraintLayout>(R.id.order_info_cl).let {
                    val instance = ConstraintSet()
                    instance.clone(it)
                    if (CountryCheck.equalsIgnoreCase(
                            "Cod",
                            payment_tag,
                            true
                        )
                    ) {
                        // For COD, cod_view is gone and tv_name is pinned to the parent's bottom.
                        // Otherwise tv_name sits above cod_view.
                        instance.setVisibility(R.id.cod_view, View.GONE)
                        instance.connect(
                            R.id.tv_name,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                    } else {
                        instance.setVisibility(R.id.cod_view, View.VISIBLE)
                        instance.connect(
                            R.id.tv_name,
                            ConstraintSet.BOTTOM,
                            R.id.cod_view,
                            ConstraintSet.TOP
                        )
                    }
                    instance.applyTo(it)
                }

                // The part block is hidden only when is24 and a hint are both present.
                holder.setGone(R.id.order_part_block_fl, is24 && hasPartHint)
                // The text is reset to empty when there is no hint, so a reused holder does not
                // show an old hint.
                holder.setText(
                    R.id.order_part_hint_tv,
                    if (hasPartHint) {
                        payOk.order_part_hint
                    } else {
                        ""
                    }
                )

                // There are three cases. Cod shows tips 1 and 2. PAY_ONLINE, GiftCard or an empty
                // code shows tips 1 and 3. Any other code shows tip 7 with a body built below.
                if (CountryCheck.equalsIgnoreCase(
                        "Cod",
                        payment_tag,
                        true
                    )
                ) {
                    holder.setText(R.id.tv_name, ResUtils.getString(R.string.x_community_oder_ok_cod_hint_tip_1))
                    holder.setText(
                        R.id.cod_view,
                        ResUtils.getString(R.string.x_community_oder_ok_cod_hint_tip_2)
                    )
                } else if (CountryCheck.equalsIgnoreCase(
                        "PAY_ONLINE",
                        payment_tag,
                        true
                    )
                    || CollectionUtils.isEmpty(payment_tag)
                    || CountryCheck.equalsIgnoreCase(
                        "GiftCard",
                        payment_tag,
                        true
                    )
                ) {
                    holder.setText(R.id.tv_name, ResUtils.getString(R.string.x_community_oder_ok_cod_hint_tip_1))
                    holder.setText(
                        R.id.cod_view,
                        ResUtils.getString(R.string.x_community_oder_ok_cod_hint_tip_3)
                    )
                } else {
                    val sb = StringBuilder()
                    // When no points were used, a formatted points line and a newline come before
                    // tip 6. Otherwise the body is tip 6 alone.
                    if (payOk.is_use_point == 0) { //没有使用积分
                        sb.append(
                            ResUtils.formatString(
                                R.string.x_community_oder_ok_cod_hint_tip_5,
                                payOk.points
                            )
                        ).append("\n")
                    }

                    sb.append(ResUtils.getString(R.string.x_community_oder_ok_cod_hint_tip_6))

                    holder.setText(
                        R.id.tv_name,
                        ResUtils.getString(R.string.x_community_oder_ok_cod_hint_tip_7)
                    )
                    holder.setText(R.id.cod_view, sb)
                }

            }

            13 -> {
                val fiveThInfo = item.value as PayStatusBean.FiveThInfo

                // The screen width is queried again here, while type 14 uses contentWidth. Both
                // banners load at the same height.
                val width = ScreenUtils.screenWidth()
                holder.getView<RatioImageView>(R.id.image_view).apply {
                    this.loadImage(width, couponImageHeight, fiveThInfo.coupon_image_url)
                    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.run {
                        // The 16 dp margins narrow the view, but the image is still requested at
                        // full width.
                        this.marginStart = margin
                        this.marginEnd = margin
                    }
                }.setOnClickListener { }

            }

            14 -> {

                val fiveThInfo = item.value as PayStatusBean.FiveThInfo
                val imageView = holder.getView<RatioImageView>(R.id.image_view)
                imageView.apply {
                    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.run {
                        this.marginStart = margin
                        this.marginEnd = margin
                    }

                    this.loadImage(
                        contentWidth,
                        couponImageHeight,
                        fiveThInfo.point_image_url
                    )
                }.setOnClickListener {
                }
            }

            12 -> {
                // Goods rows are forced to wrap their content height.
                holder.itemView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }

            15 -> {
                val advertising = item.value as CmsAdvertising
                val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
                // The container is emptied first, because a reused holder still holds the images
                // from its previous ad row. Without this, the images would pile up.
                llContainer.removeAllViews()
                val list = advertising.list
                val adCount = list?.size ?: 0
                if (adCount > 0) {
                    // The screen width is split evenly across the pits. For example, 1080 px and 3
                    // ads give 360 px each.
                    val itemWidth = CollectionUtils.roundToInt(screenWidth / adCount.toFloat())
                    var itemHeight = 0
                    for (i in 0 until adCount) {
                        val ad: CmsAdvertisingPit? = list?.get(i)
                        // The first item's ratio sets the height of the whole row
                        if (itemHeight == 0) {
                            // A missing ad or ratio counts as 1. A ratio of 0.5 on a 360 px item
                            // gives a 180 px row. If the result rounds to 0, the next ad's ratio
                            // is tried.
                            itemHeight = CollectionUtils.roundToInt(itemWidth * (ad?.ratio ?: 1f))
                        }


                        val view: View = ViewSpacingUtils.inflate(
                            llContainer,
                            R.layout.x_rv_item_image_view_ratio
                        )
                        val imageview: RatioImageView = view.findViewById(R.id.image_view)
                        // The cast assumes the inflated view already carries LinearLayout params
                        // from llContainer. The same params object is then resized and passed to
                        // addView.
                        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                        layoutParams.run {
                            width = itemWidth
                            height = itemHeight
                        }
                        imageview.minimumWidth = itemWidth
                        llContainer.addView(view, layoutParams)

                        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        imageview.setScaleType(ImageScaleType.FIT_CENTER)
                        imageview.loadImage(
                            itemWidth, itemHeight, ad?.image
                        )

                        view.setOnClickListener {
                        }
                    }
                }

            }

            17 -> {
                val productBean =
                    item.value as? ChannelProductBean ?: return
                holder.run {
                    getView<RatioImageView>(R.id.cole_recommend_item_icon).run {
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        // A zero height with a dimension ratio lets ConstraintLayout derive the
                        // height from the width. For example, a 390 px width gives 390 × 173 / 130
                        // = 519 px.
                        lp.height = 0
                        lp.dimensionRatio = "130:173"
                        layoutParams = lp
                        this.setImageUrl(
                            productBean.goodsImage
                        )
                    }

                    getView<CurrencyTextView>(R.id.cole_recommend_item_price_tv).run {
                        this.setConfigPriceExponentType(1)
                        this.setCurrency(productBean.shopPrice)
                    }
                }
            }


        }
    }


}
