/*
 * Binds the checkout coupon-and-points row for items of type 13 whose data is a CheckoutInfoBean.
 * The row shows the coupon amount, an optional points-for-goods redemption row, a use-points
 * switch, the points discount and a points rules dialog. Both switch states are stored in
 * CheckoutData through the isUsePointsChecked and isRedeemChecked properties, so the delegate
 * holds no state of its own. A tap flips a flag, then asks checkoutData to refresh the row and
 * recompute points, and the rebind reads the flags back. The discount shown is usePoints × 0.02
 * with floor rounding, so 500 points give 10.0 in the checkout currency.
 */
package cart.checkout

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.hannesdorfmann.adapterdelegates4.dsl.i_2
import com.jalrirex.R
import com.jalrirex.framework.bean.cart.CheckoutInfoBean
import com.jalrirex.framework.module.payment.CheckoutData
import com.jalrirex.framework.module.payment.CheckoutItem
import com.jalrirex.framework.remote.model.PriceFormatter

import databinding.ItemCartCheckOutCouponAndPointsBinding

import java.math.RoundingMode

class CouponPointsDelegate(val context: Context, val checkoutData: CheckoutData) :
    i_2<CheckoutItem<*>, ItemCartCheckOutCouponAndPointsBinding>() {

    override fun t(item: CheckoutItem<*>): Boolean {
        return item.itemType == 13
    }

    override fun y(
        item: CheckoutItem<*>,
        position: Int,
        binding: ItemCartCheckOutCouponAndPointsBinding
    ) {
        // Null data or data of another type returns before any view is touched.
        val checkoutInfoBean = item.data as? CheckoutInfoBean ?: return

        binding.llCoupon.setOnClickListener { view ->
            onCouponInfoClick(view)
        }

        // The colour is reset to gray on every bind, so a view that last showed a coupon does not
        // keep the red colour.
        binding.tvCouponAmount.setTextColor(ContextCompat.getColor(context, R.color.grayD7))
        // A null total or a coupon_amount of exactly 0.0 clears the text and leaves it gray.
        if (checkoutInfoBean.total != null && checkoutInfoBean.total.coupon_amount != 0.0) {
            binding.tvCouponAmount.setTextColor(ContextCompat.getColor(context, R.color.red76))
            val couponText =
                context.getString(
                    R.string.cart_coupon_and_points_coupon,
                    PriceFormatter
                        .getInstance()
                        .getPriceText(
                            checkoutInfoBean.total.coupon_amount,
                            checkoutData.getCurrency(),
                            RoundingMode.FLOOR,
                            -1
                        )
                )
            binding.tvCouponAmount.text = couponText
        } else {
            binding.tvCouponAmount.text = ""
        }

        //积分可兑换商品
        binding.llPointRedeem.isVisible = checkoutInfoBean.hasPointsToRedeem()
        // The redeem text and checkbox listener are set only when redemption is available.
        // Otherwise the row is just hidden.
        if (checkoutInfoBean.hasPointsToRedeem()) {
            val productMoney = PriceFormatter.getInstance().getPriceText(
                checkoutInfoBean.total.total_need_points_money,
                checkoutData.getCurrency(), RoundingMode.FLOOR, -1
            )
            binding.tvPointRedeem.text =
                context.getString(
                    R.string.cart_coupon_points_to_redeem,
                    checkoutInfoBean.total.total_need_points.toString(),
                    productMoney
                )
            binding.cbPointRedeem.isChecked = isRedeemChecked
            binding.cbPointRedeem.setOnClickListener { view ->
                onRedeemToggled(position, view)
            }
        }
        //积分账户积分
        val pointsInfo = if (isRedeemChecked && checkoutInfoBean.hasPointsToRedeem()) {
            checkoutInfoBean.pointsWithGoods
        } else {
            checkoutInfoBean.point
        }
        // A null pointsInfo yields 0 for both the available and maximum points.
        val point = pointsInfo?.avail_point ?: 0
        // Binding pushes the current maximum usable points into checkoutData each time, before the
        // use-points row is shown or hidden.
        checkoutData.setMaxUsePoints(pointsInfo?.use_point_max ?: 0)
        val maxPoint = pointsInfo?.use_point_max ?: 0
        // With a maximum of 0, the use-points and discount rows are hidden and the stored
        // use-points flag is cleared through the property setter.
        if (maxPoint >= 1) {
            // The shown count is the points chosen in checkoutData, not the maximum.
            val pointsString = checkoutData.getUsePoints().toString()
            binding.llUsePoints.isVisible = true
            binding.llPointsDiscount.isVisible = true
            binding.tvUsePoints.text = pointsString
            binding.cbUsePoints.isChecked = isUsePointsChecked
            binding.cbUsePoints.setOnClickListener { view ->
                onUsePointsToggled(position, view)
            }
        } else {
            binding.llUsePoints.isVisible = false
            binding.llPointsDiscount.isVisible = false
            isUsePointsChecked = false
        }
        //积分折扣
        binding.tvPointsDiscount.setPrice(
            checkoutData.getUsePoints() * 0.02,
            checkoutData.getCurrency(),
            RoundingMode.FLOOR
        )
        // The dialog receives the point values captured during this bind, not values read at tap
        // time.
        binding.ivPointsTips.setOnClickListener { view ->
            showPointsDialog(point, maxPoint, pointsInfo, view)
        }
    }

    /**
     * 查看优惠券
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCouponInfoClick(view: View) {
        // Coupon selection is left entirely to checkoutData.
        checkoutData.selectCoupon()
    }

    /**
     * 切换积分兑换
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onRedeemToggled(position: Int, view: View) {
        // The stored flag is flipped first, so the row refresh and onPointsChanged that follow see
        // the new value. The next bind then switches pointsInfo between pointsWithGoods and point.
        isRedeemChecked = !isRedeemChecked
        checkoutData.notifyItemChanged(position)
        checkoutData.onPointsChanged(position)
    }

    /**
     * 切换使用积分开关
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onUsePointsToggled(position: Int, view: View) {
        // Same order as the redeem toggle: flip the stored flag, request a refresh, then report
        // the points change.
        isUsePointsChecked = !isUsePointsChecked
        checkoutData.notifyItemChanged(position)
        checkoutData.onPointsChanged(position)
    }

    /**
     * 积分规则说明
     */
    @Suppress("UNUSED_PARAMETER")
    private fun showPointsDialog(
        point: Int, maxPoint: Int,
        pointsInfo: CheckoutInfoBean.PointsInfo?,
        view: View
    ) {
        // Fills the rules text with the available points, the maximum usable points and the
        // floor-formatted point_money_max. Requires pointsInfo to be non-null, since it is
        // dereferenced with !!.
        val desc = context.getString(
            R.string.cart_points_desc, "$point", "$maxPoint",
            "${
                PriceFormatter.getInstance().getPriceText(
                    pointsInfo!!.point_money_max,
                    checkoutData.getCurrency(),
                    RoundingMode.FLOOR,
                    -1
                )
            }"
        )
        // The confirm button has no listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(desc)
            .setPositiveButton(R.string.confirm, null)
            .show()
    }

    /**
     * There is no backing field; reads and writes go straight to checkoutData, so the value
     * survives rebinds.
     */
    var isUsePointsChecked: Boolean
        get() = checkoutData.isUsePointsChecked()
        set(value) {
            checkoutData.setUsePointsChecked(value)
        }

    /**
     * Also backed only by checkoutData. It selects which points info the next bind uses.
     */
    var isRedeemChecked: Boolean
        get() = checkoutData.isPointRedeemChecked()
        set(value) {
            checkoutData.setPointRedeemChecked(value)
        }

    /**
     * Returns 13, the same type value that t() checks.
     */
    override fun h() = 13

    override fun v() = R.layout.item_cart_check_out_coupon_and_points

    /**
     * Returns the shared CouponPointsBinder object, so no binder instance is created per call.
     */
    override fun w(): (View) -> ItemCartCheckOutCouponAndPointsBinding {
        return CouponPointsBinder
    }
}
