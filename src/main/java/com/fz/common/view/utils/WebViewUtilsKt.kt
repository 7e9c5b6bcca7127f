/*
 * Alias for removeJavascriptInterfaces, which returns at once when the WebView is null.
 */
package com.fz.common.view.utils

import android.webkit.WebView

fun WebView?.clearJavascriptInterfaces() {
    this.removeJavascriptInterfaces()
}
