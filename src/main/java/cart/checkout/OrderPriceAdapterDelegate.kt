/*
 * Renders the order price summary in the checkout list, for items whose itemType is 30, from the
 * shared CheckoutData and the CheckoutInfoBean carried by the item. Each bind reads the payment
 * flags and totals from CheckoutData first, then goes down the layout row by row. It shows or
 * hides each row and fills it from the preformatted strings in priceInfo. Click listeners attached
 * here open dialogs (error, discount detail, VAT breakdown) or call checkoutData.onCheckout().
 * They capture the data of the bind that attached them, so rebinding replaces them.
 */
package cart.checkout

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fz.common.utils.TextFormatter
import com.fz.common.view.utils.ViewStyleUtils
import com.hannesdorfmann.adapterdelegates4.dsl.i_2
import com.jalrirex.R
import com.jalrirex.bean.stystem.ExchangeBean
import com.jalrirex.framework.bean.cart.CheckoutInfoBean
import com.jalrirex.framework.bean.cart.RateDataBean
import com.jalrirex.framework.module.payment.CheckoutData
import com.jalrirex.framework.module.payment.CheckoutItem
import com.jalrirex.framework.module.payment.VatTaxInfoDialog
import com.jalrirex.framework.module.cart.dialog.ShoppingCartEnjoyDiscountDialog
import com.jalrirex.framework.remote.model.PriceFormatter
import com.jalrirex.framework.remote.model.UserManager
import com.jalrirex.util.ViewUtils
import databinding.ItemOrderPriceBinding
import collections.ListUtils
import strings.StringUtils
import drawable.DrawableClickListener
import drawable.DrawablePosition
import java.math.RoundingMode
import java.util.ArrayList

/**
 * checkoutData is read again on every bind rather than copied, so the row reflects whatever state
 * it holds when y runs.
 */
class OrderPriceAdapterDelegate(private val context: Context,private val checkoutData: CheckoutData) :
    i_2<CheckoutItem<*>, ItemOrderPriceBinding>() {

    /**
     * Claims only items whose itemType is 30, the same value h returns.
     */
    override fun t(item: CheckoutItem<*>): Boolean {
        return item.itemType == 30
    }

    override fun y(
        item: CheckoutItem<*>,
        position: Int,
        binding: ItemOrderPriceBinding
    ) {
        val isCod = checkoutData.isCod
        val isStudentAvailable = checkoutData.isStudentAvailable
        val hasUsedPoints = checkoutData.hasUsedPoints()
        val isTaxIdUsed = checkoutData.isTaxIdUsed
        val currentShippingBean = checkoutData.getSelectedShipping()

        // If totals are missing or the item data is not a CheckoutInfoBean, the method returns
        // before touching any view, so the binding keeps whatever it showed before.
        val checkoutTotals = checkoutData.getTotals() ?: return
        val orderInfoBean = checkoutData.getOrderInfo()
        val checkoutInfoBean = item.data as? CheckoutInfoBean ?: return


        val totalPrice = checkoutTotals.totalAmount
        val priceInfo = checkoutTotals.priceInfo
        binding.priceContainer.visibility = View.VISIBLE
        binding.tvPriceTitle.text = priceInfo.title
        // The coupon colour is reset to black on every bind because only the orientation == 1
        // branch turns it orange; without the reset a reused view could keep the orange.
        binding.tvCouponCode.setTextColor(ContextCompat.getColor(context, R.color.blackNoTheme))

        // The coupon row is hidden for cash on delivery even when a coupon code exists.
        if (isCod || !StringUtils.isNotEmpty(priceInfo.couponCode)) {
            binding.couponRow.visibility = View.GONE
        } else {
            binding.couponRow.visibility = View.VISIBLE
            if (orderInfoBean != null && orderInfoBean.orientation == 1) {
                binding.tvCouponCode.setTextColor(ContextCompat.getColor(context, R.color.orange))
                binding.tvCouponAction.text = context.getString(R.string.coupon_addcouponhere)
            } else {
                binding.tvCouponAction.text = context.getString(R.string.coupon_applycouponclick)
            }
            binding.tvCouponCode.text = priceInfo.couponCode
        }

        // This listener is attached whether or not the coupon row is visible.
        binding.tvCouponAction.setOnClickListener{
            checkoutData.onCheckout()
        }

        // One listener serves both reward labels and picks the error message by the clicked view's
        // id.
        val onClickWid = View.OnClickListener { v ->
            if (v.id == R.id.order_price_points_reward) {
                showErrorDialog(R.string.error_points_return)
            } else if (v.id == R.id.order_price_first_order_reward) {
                showErrorDialog(R.string.error_newbie_reward)
            }
        }
        binding.tvPointsReward.setOnClickListener(onClickWid)
        binding.tvFirstOrderReward.setOnClickListener(onClickWid)

        // item.count fills the placeholder of the commodity_amount string.
        binding.tvGoodsAmountLabel.text = context.getString(R.string.commodity_amount, item.count)
        binding.tvSubtotal.text = priceInfo.subtotalText
        if (checkoutTotals.shippingFee == 0.0) {
            ViewUtils.setVisible(binding.tvShipping, false)
            binding.tvShipping.text = context.getString(R.string.free_shipping)
        } else {
            ViewUtils.setVisible(binding.tvShipping, true)
            binding.tvShipping.text = priceInfo.shippingText
        }

        // The student discount row needs both the availability flag and a non-zero discount; a
        // negative discount also shows it.
        if (isStudentAvailable && checkoutTotals.studentDiscount != 0.0) {
            binding.studentDiscountRow.visibility = View.VISIBLE
        } else {
            binding.studentDiscountRow.visibility = View.GONE
        }
        binding.tvPoints.text = priceInfo.pointsText
        // The points row appears only when points or a tax ID were used and the points discount is
        // non-zero.
        if ((hasUsedPoints || isTaxIdUsed)
            && checkoutTotals.pointsDiscount != 0.0
        ) {
            binding.pointsRow.visibility = View.VISIBLE
        } else {
            binding.pointsRow.visibility = View.GONE
        }
        if (hasUsedPoints || isTaxIdUsed) {
            binding.tvPointsReward.visibility = View.GONE
        } else {
            if (StringUtils.isNotEmpty(checkoutInfoBean.get_points)) {
                binding.tvPointsReward.visibility = View.VISIBLE
                binding.tvPointsReward.text = TextFormatter.format(checkoutInfoBean.get_points)
            }
        }
        var firstOrderCoupon = checkoutInfoBean.first_order_Coupon
        // Example: coupon text "Save 5 now" with first_order_Coupon_amount 5 and
        // showNewUserCouponAmount "4.60" becomes "Save 4.60 now". The replacement is
        // case-sensitive and changes every occurrence of the amount's toString() form.
        if (StringUtils.isNotEmpty(firstOrderCoupon)) {
            binding.tvFirstOrderReward.visibility = View.VISIBLE
            if (StringUtils.isNotEmpty(checkoutInfoBean.first_order_Coupon_amount)) {
                firstOrderCoupon = firstOrderCoupon.replace(
                    checkoutInfoBean.first_order_Coupon_amount.toString(),
                    priceInfo.showNewUserCouponAmount,
                    false
                )
            }
            binding.tvFirstOrderReward.text = TextFormatter.format(firstOrderCoupon)
        } else {
            binding.tvFirstOrderReward.visibility = View.GONE
        }
        binding.tvDiscount.text = "-" + priceInfo.discountText
        // The discount row is shown for any non-zero amount, unlike cashback, which needs a
        // positive one.
        if (checkoutTotals.discountAmount == 0.0) {
            binding.discountRow.visibility = View.GONE
        } else {
            binding.discountRow.visibility = View.VISIBLE
            // The end drawable that opens discount details is shown only when the bean reports
            // that detail is available.
            binding.tvDiscountLabel.setDrawableVisible(checkoutInfoBean.isDiscountDetailAvailable())

            binding.tvDiscountLabel.setOnDrawableClickListener(object : DrawableClickListener {
                override fun onDrawableClick(view: View, position: DrawablePosition) {
                    if (position == DrawablePosition.END) {
                        // The dialog opens only when cart goods, their goods list and the coupon
                        // are all present; otherwise the tap does nothing.
                        if (checkoutInfoBean.cart_goods != null
                            && checkoutInfoBean.cart_goods.goods_list != null
                            && checkoutInfoBean.coupon != null
                        ) {
                            ShoppingCartEnjoyDiscountDialog.builder(context)
                                .setCartGoods(checkoutInfoBean.cart_goods)
                                .setCoupon(checkoutInfoBean.coupon)
                                .setMaxHeight(380)
                                .show()
                        }
                    }
                }
            })
        }

        binding.tvCashback.text = "-" + priceInfo.cashbackText
        if (checkoutTotals.cashbackAmount > 0.0) {
            binding.cashbackRow.visibility = View.VISIBLE
        } else {
            binding.cashbackRow.visibility = View.GONE
        }

        binding.tvGiftCard.text = "-" + priceInfo.giftCardText
        binding.vvFinalCodCostPrice.visibility = if (isCod) View.VISIBLE else View.GONE

        // Tax is hidden when it is zero, or under cash on delivery when the bean asks to hide it
        // for that case.
        if (checkoutTotals.taxAmount == 0.0
            || (isCod && checkoutInfoBean.isTaxHiddenForCod())
        ) {
            ViewUtils.setVisible(binding.tvTax, false)
            binding.tvTax.text = context.getString(R.string.free_shipping)
        } else {
            ViewUtils.setVisible(binding.tvTax, true)
            binding.tvTax.text = priceInfo.taxText
        }

        // The student level comes from UserManager, not from CheckoutData. Level 1 uses the
        // primary label, and any other non-zero level uses the high label.
        val studentLevel = UserManager.instance.getStudentLevel()
        if (studentLevel != 0 && checkoutTotals.studentPrice != 0.0) {
            binding.vvFinalStudentPrice.visibility = View.VISIBLE
            if (studentLevel == 1) {
                binding.tvStudentLabel.setText(R.string.fragment_me_student_primary)
            } else {
                binding.tvStudentLabel.setText(R.string.fragment_me_student_high)
            }
            binding.tvStudentPrice.text = "-" + priceInfo.studentPriceText
        } else {
            binding.vvFinalStudentPrice.visibility = View.GONE
        }

        // The wallet row is never shown for cash on delivery.
        if (checkoutInfoBean.wallet_effective_amount > 0 && !isCod) {
            binding.walletRow.visibility = View.VISIBLE
            // Example: a wallet amount of 12.349 rounded down in the current currency to 12.34,
            // with walletMax 10.0, displays "-10.00". If walletMax were -1, the cap would give -1
            // and the next check would turn it into 0.
            var effectiveAmount = PriceFormatter.instance.roundPrice(
                checkoutInfoBean.wallet_effective_amount,
                PriceFormatter.instance.currency, RoundingMode.FLOOR, -1
            )
            if (effectiveAmount > checkoutTotals.walletMax) {
                effectiveAmount = checkoutTotals.walletMax
            }
            // The negated comparison also catches NaN as well as zero and negative values, so the
            // displayed amount is never below zero.
            if (!(effectiveAmount > 0.0)) {
                effectiveAmount = 0.0
            }
            binding.tvWallet.setText(
                "-" + PriceFormatter.instance.formatPrice(
                    effectiveAmount,
                    PriceFormatter.instance.currency, -1
                )
            )
        } else {
            binding.walletRow.visibility = View.GONE
        }
        // The VAT row needs both a vattax bean and a positive VAT amount.
        val vattaxBean = checkoutInfoBean.vattax
        if (vattaxBean != null && checkoutTotals.vatAmount > 0) {
            binding.vatRow.visibility = View.VISIBLE
            // The style is applied and the view refreshed before the title is set, so the text is
            // shown with the restyled appearance.
            ViewStyleUtils.applyStyle(binding.tvVatTitle, R.style.FZItemTextView)
            binding.tvVatTitle.refresh()
            binding.tvVatTitle.text = vattaxBean.title
            // The rate list and tax text are captured at bind time, so the dialog shows the values
            // from this bind even if the bean changes later.
            val rateDataList: ArrayList<RateDataBean> = vattaxBean.rateDataList
            val taxText = vattaxBean.taxText
            binding.tvVatTitle.setOnDrawableClickListener(object : DrawableClickListener {
                override fun onDrawableClick(view: View, position: DrawablePosition) {
                    // Only taps on the end drawable count, and only when there are rates to show.
                    if (position == DrawablePosition.END && ListUtils.isNotEmpty(rateDataList)) {
                        showTaxInfoDialog(
                            currentShippingBean,
                            rateDataList,
                            taxText,
                            checkoutTotals.totalPrice,
                            checkoutTotals.exchangeBean
                        )
                    }
                }
            })
        } else {
            binding.vatRow.visibility = View.GONE
        }

        binding.tvTotal.text = priceInfo.totalText
    }

    private fun showErrorDialog(@StringRes messageResId: Int) {
        // The contact-us button has no listener, so tapping it just dismisses the dialog.
        AlertDialog.Builder(context)
            .setPositiveButton(R.string.contact_us, null)
            .setMessage(context.getString(messageResId))
            .show()
    }

    private fun showTaxInfoDialog(
        currentShippingBean: CheckoutInfoBean.ShippingListBean?,
        rateDataBeans: ArrayList<RateDataBean>,
        taxText: String,
        totalPrice: Double,
        exchangeBean: ExchangeBean?
    ) {
        // The dialog receives checkoutTotals.totalPrice rather than totalAmount. Without a
        // selected shipping option, the shipping id falls back to 0.
        VatTaxInfoDialog.builder(context)
            .setRateDataList(rateDataBeans)
            .setShippingId(currentShippingBean?.id ?: 0)
            .setTaxText(taxText)
            .setTotalPrice(totalPrice)
            .setExchangeBean(exchangeBean)
            .show()
    }

    /**
     * Returns the same 30 that t compares against itemType.
     */
    override fun h(): Int {
        return 30
    }

    override fun v(): Int {
        return R.layout.item_order_price
    }

    /**
     * Supplies the generated bind function as a reference, so the binding is built from an already
     * inflated view.
     */
    override fun w(): (view: View) -> ItemOrderPriceBinding {
        return ItemOrderPriceBinding::bind
    }
}
