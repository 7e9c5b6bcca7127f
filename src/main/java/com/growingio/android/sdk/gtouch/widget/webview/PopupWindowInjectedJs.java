/*
 * Passes one PopupWindowEvent's content, name and rule target to JavaScript in a popup page
 * through getters.
 */
package com.growingio.android.sdk.gtouch.widget.webview;

import android.webkit.JavascriptInterface;

import com.growingio.android.sdk.gtouch.data.entity.PopupWindowEvent;

public class PopupWindowInjectedJs {

    private final PopupWindowEvent mPopupWindowEvent;

    public PopupWindowInjectedJs(PopupWindowEvent popupWindowEvent) {
        mPopupWindowEvent = popupWindowEvent;
    }

    /**
     * Name under which the page's scripts reach this object.
     */
    public static String getJsObjectName() {
        return "GTouchPopupWindow";
    }

    @JavascriptInterface
    public String getImageUrl() {
        return mPopupWindowEvent.getContent();
    }

    @JavascriptInterface
    public String getMessageName() {
        return mPopupWindowEvent.getName();
    }

    @JavascriptInterface
    public String getTargetUrl() {
        // The event must have a rule, or this call fails inside the JavaScript call.
        return mPopupWindowEvent.getRule().getTarget();
    }
}
