/*
 * Handles any failure from the product list request by showing the fragment's load-error state;
 * the throwable itself is ignored.
 */
package com.jalrirex.framework.module.product.fragment

import com.jalrirex.base.fragment.NewBaseRecyclerViewFragment

internal class ErrorHandler(private val fragment: SwimmingTopBottomFragment) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        NewBaseRecyclerViewFragment.showLoadError(fragment, true, 6)
    }
}
