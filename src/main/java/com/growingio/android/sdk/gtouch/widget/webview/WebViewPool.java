/*
 * Creates TouchWebView instances and tears them down. getWebView builds a new view from the app
 * context on every call, with no reuse. If the build fails it records an init error on
 * GTouchManager and returns null, so callers must check. recycleWebView detaches a view from its
 * parent, stops it and destroys it. After that call the view must not be used.
 */
package com.growingio.android.sdk.gtouch.widget.webview;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gtouch.GTouchManager;

public class WebViewPool {

    private static final String TAG = "WebViewPool";

    @Nullable
    public static TouchWebView getWebView() {
        TouchWebView tw = null;
        try {
            tw = new TouchWebView(GTouchManager.getInstance().getAppContext());
        } catch (Exception e) {
            Logger.e(TAG, e);
            GTouchManager.getInstance().setInitError(true);
        }

        return tw;
    }

    public static void recycleWebView(TouchWebView tsWebView) {
        if (null == tsWebView)
            return;

        ViewParent parent = tsWebView.getParent();
        // Detaching first keeps a destroyed view out of a live layout.
        if (parent != null) {
            ((ViewGroup) parent).removeView(tsWebView);
        }

        tsWebView.clearView();
        tsWebView.stopLoading();
        WebSettings webSettings = tsWebView.getSettings();
        // Turns scripts off before the history is cleared and the view is destroyed.
        webSettings.setJavaScriptEnabled(false);
        tsWebView.clearHistory();
        tsWebView.removeAllViews();
        tsWebView.destroy();
    }

    private WebViewPool() {
    }
}
