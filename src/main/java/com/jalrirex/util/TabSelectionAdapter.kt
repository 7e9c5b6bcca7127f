/*
 * Both static methods have empty bodies and ignore the listener and the tab, including a null tab.
 */
package com.jalrirex.util

import com.google.android.material.tabs.TabLayout

// No-op tab callbacks for TabSelectionListener implementations
object TabSelectionAdapter {
    @JvmStatic
    fun onTabSelected(listener: TabSelectionListener, tab: TabLayout.Tab?) {}

    @JvmStatic
    fun onTabUnselected(listener: TabSelectionListener, tab: TabLayout.Tab?) {}
}
