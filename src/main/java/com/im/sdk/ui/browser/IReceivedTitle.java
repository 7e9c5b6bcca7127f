/*
 * Receives non-empty page titles forwarded by ImWebChromeClient from a WebView.
 */
package com.im.sdk.ui.browser;

import android.webkit.WebView;

public interface IReceivedTitle {
    void onReceivedTitle(WebView view, String title);
}
