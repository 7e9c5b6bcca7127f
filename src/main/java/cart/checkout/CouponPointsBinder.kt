/*
 * Exposes a function object that creates the checkout coupon-and-points item binding from a view.
 */
package cart.checkout

import android.view.View

import databinding.ItemCartCheckOutCouponAndPointsBinding

object CouponPointsBinder : (View) -> ItemCartCheckOutCouponAndPointsBinding {
    override fun invoke(view: View) = ItemCartCheckOutCouponAndPointsBinding.bind(view)
}
