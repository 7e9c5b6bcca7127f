/*
 * Exposes a function object that creates the checkout address item binding from a view.
 */
package cart.checkout

import android.view.View

import databinding.ItemCartCheckOutAddressBinding

object AddressItemBinder : (View) -> ItemCartCheckOutAddressBinding {
    override fun invoke(view: View) = ItemCartCheckOutAddressBinding.bind(view)
}
