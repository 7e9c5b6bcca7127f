/*
 * Keeps a view flipper in step with a tab layout by showing the child whose index equals the
 * selected tab's position; reselecting or unselecting a tab does nothing.
 */
package com.jalrirex.framework.module.product.adapter

import android.widget.ViewFlipper
import com.google.android.material.tabs.TabLayout

class TabFlipperListener(private val viewFlipper: ViewFlipper) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewFlipper.displayedChild = tab.position
        viewFlipper.requestLayout()
    }
}
