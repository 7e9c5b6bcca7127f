/*
 * Adds no members of its own; it only renames TabLayout.OnTabSelectedListener.
 */
package com.jalrirex.util

import com.google.android.material.tabs.TabLayout

interface TabSelectionListener :
    TabLayout.OnTabSelectedListener
