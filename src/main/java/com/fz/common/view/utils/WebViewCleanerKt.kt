package com.fz.common.view.utils

import android.webkit.WebView

// Removes the JavaScript bridges that some WebView versions register by default.
fun WebView?.removeJavascriptInterfaces() {
    // A null WebView is a no-op.
    this ?: return

    try {
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

}
