/*
 * Clears the fragment's autoLoad flag, so the next request fetches fresh data instead of reusing
 * the cached response.
 */
package com.jalrirex.framework.module.product.fragment

class ResetLoadingCallback(private val fragment: SwimmingTopBottomFragment) : () -> Unit {

    override fun invoke() {
        fragment.autoLoad = false
    }
}
