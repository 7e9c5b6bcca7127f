/*
 * Binds a checkout address row for items whose itemType is 10. When the item's data is an
 * AddressListBean.AddressBean, it builds the name, phone and address strings from the bean's
 * fields and puts them in the binding. A tap on the row passes that bean to the onItemClick
 * callback. Other data leaves the binding unchanged.
 */
package cart.checkout

import android.view.View

import com.hannesdorfmann.adapterdelegates4.dsl.i_2
import com.jalrirex.R
import com.jalrirex.framework.bean.AddressListBean
import com.jalrirex.framework.module.payment.CheckoutItem

import databinding.ItemCartCheckOutAddressBinding

import util.StringUtils

class AddressItemDelegate(val onItemClick: (AddressListBean.AddressBean) -> Unit) :
    i_2<CheckoutItem<*>, ItemCartCheckOutAddressBinding>() {

    override fun t(item: CheckoutItem<*>): Boolean {
        // Matches only items of type 10, the same value h() returns.
        return item.itemType == 10
    }

    override fun y(item: CheckoutItem<*>, position: Int, binding: ItemCartCheckOutAddressBinding) {
        val any = item.data
        if (any is AddressListBean.AddressBean) {
            binding.root.setOnClickListener { view ->
                handleItemClick(
                    any,
                    view
                )
            }
            // Making the name view focusable in touch mode lets requestFocus take focus even while
            // the device is in touch mode.
            binding.tvName.isFocusableInTouchMode = true
            binding.tvName.requestFocus()
            val receiverText = "${any.getFirstName()} ${any.getLastName()}"
            binding.tvName.text = receiverText
            val phoneBuilder = StringBuilder()
            // The country code is prefixed with "+" and followed by a space, so telCode "44" with
            // tel "123" gives "+44 123".
            if (StringUtils.isNotEmpty(any.getTelCode())) {
                phoneBuilder.append("+")
                phoneBuilder.append(any.getTelCode())
                phoneBuilder.append(" ")
            }
            if (StringUtils.isNotEmpty(any.getSupplierNumber())) {
                phoneBuilder.append(any.getSupplierNumber())
            }
            phoneBuilder.append(any.getTel())
            // Trims leading and trailing characters at or below a space. With an empty tel, "+44 "
            // becomes "+44".
            binding.tvPhone.text = phoneBuilder.toString().trim { it <= ' ' }
            val addressBuilder = StringBuilder()
            if (StringUtils.isNotEmpty(any.getAddressLine1())) {
                addressBuilder.append(any.getAddressLine1())
            }
            if (StringUtils.isNotEmpty(any.getAddressLine2())) {
                addressBuilder.append(",").append(any.getAddressLine2())
            }
            // A line break follows the street lines only when at least one is present. Otherwise
            // the text starts with the city part.
            if (StringUtils.isNotEmpty(any.getAddressLine1()) || StringUtils.isNotEmpty(any.getAddressLine2())) {
                addressBuilder.append("\n")
            }
            // Barangay gets a trailing comma only when non-empty. Line1 "A", line2 "B", city "C",
            // province "P", country "X" and zip "Z" give "A,B\nC,P/X,Z".
            addressBuilder.append("${if (StringUtils.isNotEmpty(any.barangay)) "${any.barangay}," else ""}${any.getCity()},")
                .append(any.getProvince()).append("/").append(any.getCountry()).append(",")
                .append(any.getZipcode())
            binding.tvAddress.text = addressBuilder.toString().trim { it <= ' ' }
        }
    }

    /**
     * The view argument is ignored; only the address reaches the callback.
     */
    private fun handleItemClick(address: AddressListBean.AddressBean, view: View) {
        onItemClick(address)
    }

    /**
     * Returns 10, the same type value that t() checks.
     */
    override fun h() = 10
    override fun v() = R.layout.item_cart_check_out_address
    override fun w(): (View) -> ItemCartCheckOutAddressBinding {
        return AddressItemBinder
    }
}
