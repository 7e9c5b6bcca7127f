/*
 * WebView that enables JavaScript, exposes InjectedJsObject to pages and reports load progress to
 * an optional WrapWebViewClient. Navigations to the growing.internal scheme are consumed as
 * commands for a JsEventCallback; other requests go first to the wrapped client, and favicon
 * requests get an empty reply. The mIsFinished and mIsError flags, reset by each loadUrl, make
 * onPageFinished inject the script once and report success only when no error was flagged. The
 * callback and wrapped client should be set before loadUrl so they see onPageStarted.
 */
package com.growingio.android.sdk.gtouch.widget.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gtouch.listener.JsEventCallback;
import com.growingio.android.sdk.gtouch.listener.WrapWebViewClient;

class BaseWebView extends WebView {

    private static final String TAG = "BaseWebView";

    /**
     * Any URL beginning with this scheme is swallowed by dispatchJsEvent, even an unknown command,
     * so it never loads as a page.
     */
    private static final String SCHEME = "growing.internal";
    private static final String CLOSE = SCHEME + "://close-web-view";
    private static final String ERROR = SCHEME + "://gtouch-error";
    private static final String OPEN_URL = SCHEME + "://open-url?url=";
    private static final String FAVICON_ICO = "/favicon.ico";

    private JsEventCallback mJsEventCallback;
    /**
     * Volatile because WebView callbacks such as shouldInterceptRequest can run on a background
     * thread, while loadUrl resets these flags on the caller's thread.
     */
    private volatile boolean mIsError = false;
    private volatile boolean mIsFinished = false;
    private WrapWebViewClient mWrapWebViewClient;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    private boolean dispatchJsEvent(String method) {
        if (mJsEventCallback == null || TextUtils.isEmpty(method)) {
            return false;
        }

        if (CLOSE.equals(method)) {
            mJsEventCallback.closeSelf();
            return true;
        }

        if (ERROR.equals(method)) {
            return true;
        }

        if (method.startsWith(OPEN_URL)) {
            String openUrl = getOpenUrl(method);
            mJsEventCallback.openUrl(openUrl);
            return true;
        }

        return method.startsWith(SCHEME);
    }

    private String getOpenUrl(String method) {
        return method.substring(OPEN_URL.length());
    }

    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        // Added before any page loads so the injected script can reach the object under its name.
        addJavascriptInterface(new InjectedJsObject(), InjectedJsObject.getJsObjectName());

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once per load, so the flag limits injection
                // and the success report to the first call after loadUrl.
                if (!mIsFinished) {
                    mIsFinished = true;

                    injectedGioFun();

                    if (!mIsError && mWrapWebViewClient != null) {
                        mWrapWebViewClient.onLoadSuccess(view, url);
                    }
                }

                super.onPageFinished(view, url);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e(TAG, "onReceivedError: errorCode = " + error.getErrorCode()
                        + ", description = " + error.getDescription() + ", failingUrl = " + request.getUrl().toString());
                super.onReceivedError(view, request, error);
                // Subresource errors and favicon failures are ignored; only a failing main frame
                // marks the load as failed.
                if (!isFaviconIco(request.getUrl().toString()) && request.isForMainFrame()) {
                    mIsError = true;
                    if (mWrapWebViewClient != null) {
                        mWrapWebViewClient.onLoadFailed(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }
            }

            @RequiresApi(api = 21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // favicon.ico is answered with an empty response instead of being loaded
                if (isFaviconIco(request.getUrl().toString())) {
                    try {
                        Logger.e(TAG, "should not load favicon.ico");
                        return new WebResourceResponse("image/png", null, null);
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                        return null;
                    }
                } else if (mWrapWebViewClient != null) {
                    // First ask the wrapped client
                    WebResourceResponse response = mWrapWebViewClient.shouldInterceptRequest(view, request);
                    if (response != null) {
                        return response;
                    } else {
                        // If the wrapped client can't solve this, just tell user we failed to load this page.
                        mIsError = true;
                        // A null answer from the wrapped client, for any request, flags the load
                        // as failed with code 995, so onPageFinished then skips onLoadSuccess.
                        mWrapWebViewClient.onLoadFailed(view, 995, "Html load ERROR", request.getUrl().toString());
                        return null;
                    }
                } else {
                    // Without a wrapped client the platform default decides, and no error is
                    // flagged.
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked in order: internal scheme commands, then the wrapped client, then
                // WebView's default. The first true stops the navigation.
                return dispatchJsEvent(url) || (mWrapWebViewClient != null && mWrapWebViewClient.shouldOverrideUrlLoading(view, url)) || super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return dispatchJsEvent(url) || (mWrapWebViewClient != null && mWrapWebViewClient.shouldOverrideUrlLoading(view, url)) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // favicon.ico is answered with an empty response instead of being loaded
                if (isFaviconIco(url)) {
                    try {
                        Logger.e(TAG, "should not load favicon.ico");
                        return new WebResourceResponse("image/png", null, null);
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                        return null;
                    }
                } else if (mWrapWebViewClient != null) {
                    // First ask the wrapped client
                    WebResourceResponse response = mWrapWebViewClient.shouldInterceptRequest(view, url);
                    if (response != null) {
                        return response;
                    } else {
                        // If the wrapped client can't solve this, just tell user we failed to load this page.
                        mIsError = true;
                        mWrapWebViewClient.onLoadFailed(view, 995, "Html load ERROR", url);
                        return null;
                    }
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            // This older callback carries no main-frame flag, so any non-favicon failure marks the
            // whole load as failed.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                Logger.e(TAG, "onReceivedError: errorCode = " + errorCode
                        + ", description = " + description + ", failingUrl = " + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!isFaviconIco(failingUrl)) {
                    mIsError = true;
                    if (mWrapWebViewClient != null) {
                        mWrapWebViewClient.onLoadFailed(view, errorCode, description, failingUrl);
                    }
                }
            }
        });
    }

    /**
     * If evaluateJavascript throws, the script is run through super.loadUrl. That bypasses this
     * class's loadUrl, so the flags are not reset and onPageStarted is not reported again.
     */
    private void injectedGioFun() {
        try {
            evaluateJavascript(InjectedJsObject.injectedJsFun(), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } catch (Exception ignored) {
            super.loadUrl(InjectedJsObject.injectedJsFun());
        }
    }

    private boolean isFaviconIco(String url) {
        // Case-insensitive suffix check, so a query string after favicon.ico means no match.
        return url.toLowerCase().endsWith(FAVICON_ICO);
    }

    @Override
    public void loadUrl(String url) {
        // Reset per load so a new page can again inject, report success or report failure.
        mIsFinished = false;
        mIsError = false;
        if (mWrapWebViewClient != null) {
            mWrapWebViewClient.onPageStarted(this, url);
        }
        try {
            super.loadUrl(url);
        } catch (NullPointerException ignore) {
            // NPE in loadUrl on some devices (like BBK H9)
            mIsError = true;
            if (mWrapWebViewClient != null) {
                mWrapWebViewClient.onLoadFailed(this, -1, "NPE in loadUrl(like BBK H9)", url);
            }
        }
    }

    public void setJsEventCallback(JsEventCallback callback) {
        mJsEventCallback = callback;
    }

    public void setWrapWebViewClient(WrapWebViewClient wrapWebViewClient) {
        mWrapWebViewClient = wrapWebViewClient;
    }
}
