/*
 * Top-level properties and extension functions that forward permission checks, permission requests
 * and opening the settings screen to PermissionHelper, so callers can write
 * activity.requestPermission { granted -> } instead.
 */
package com.jalrirex.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

val hasPermission: Boolean
    get() = PermissionHelper.hasPermission()

fun FragmentActivity.openSettings() {
    PermissionHelper.openSettings(this)
}

val hasLocationPermission: Boolean
    get() = PermissionHelper.hasLocationPermission()

/**
 * The Fragment and activity overloads both pass the receiver and callback straight through to
 * PermissionHelper.
 */
fun Fragment.requestPermission(callback: (granted: Boolean) -> Unit) {
    PermissionHelper.requestPermission(this, callback)
}

val hasStoragePermission: Boolean
    get() = PermissionHelper.hasStoragePermission()

fun FragmentActivity.requestPermission(callback: (granted: Boolean) -> Unit) {
    PermissionHelper.requestPermission(this, callback)
}
