/*
 * Extension properties and functions that forward to StringHelper, so callers can write
 * value.normalizeValue or context.getDeviceId; each getter calls the helper again on every read,
 * so nothing is cached.
 */
package com.jalrirex.util

import android.content.Context

fun String.saveValue() {
    com.jalrirex.util.StringHelper.saveValue(this)
}

val String.isBlankValue: Boolean
    get() = com.jalrirex.util.StringHelper.isBlankValue(this)

val String.normalizeValue: String
    get() = com.jalrirex.util.StringHelper.normalizeValue(this)

val String.formatValue: String
    get() = com.jalrirex.util.StringHelper.formatValue(this)

val Context.getDeviceId: String
    get() = com.jalrirex.util.StringHelper.getDeviceId(this)

/**
 * Declared on String?, so it can be read on null.
 */
val String?.isEnabled: Boolean
    get() = com.jalrirex.util.StringHelper.isEnabled(this)

fun String.runSafely(block: () -> Unit) = com.jalrirex.util.StringHelper.runSafely(this, block)
