/*
 * Bridges a WebView's JavaScript to Java: page script calls showSource with a string, and the
 * string goes to the listener given at construction.
 */
package com.jalrirex.framework.module.browser.payment;

import android.webkit.JavascriptInterface;

import com.jalrirex.framework.module.browser.HtmlSourceListener;

import java.io.Serializable;

public class JsInterface implements Serializable {
    private HtmlSourceListener html;

    public JsInterface(HtmlSourceListener html) {
        this.html = html;
    }

    @JavascriptInterface
    public void showSource(final String result) {
        // With a null listener the call does nothing.
        if (html != null)
            html.onHtmlSource(result);
    }

}
