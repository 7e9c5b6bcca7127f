/*
 * Returns the same given Fragment on every call, as a producer function.
 */
package com.jalrirex.framework.module.product.dialog

import androidx.fragment.app.Fragment

class FragmentProducer2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
