@file:JvmName("ContextExt")

package com.jalrirex.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * 取 context 所在的 Activity（逐层拆开 ContextWrapper），没有时为 null
 */
fun Context?.getActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
