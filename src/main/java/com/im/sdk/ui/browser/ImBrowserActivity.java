/*
 * Shows a web page in a toolbar activity. startActivity packs a title, a URL and an optional user
 * agent into intent extras. onCreate reads them, and configureWebView sets up the WebView, writes
 * cookies and loads the URL. ImWebChromeClient drives the progress bar, passes page titles back
 * through onReceivedTitle and answers file choosers, which is why onActivityResult hands every
 * result on to it. When no title is passed in, the page's own title is used.
 */
package com.im.sdk.ui.browser;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.log.LogUtil;
import com.im.sdk.ui.ImToolbarActivity;
import com.im.sdk.utils.ImUtils;

import java.util.Arrays;

/**
 * 网页浏览页，基于 ImToolbarActivity 带工具栏的Actiivty
 * 可实现功能：
 * 1.图片选择
 */
public class ImBrowserActivity extends ImToolbarActivity implements IReceivedTitle {

    /**
     * Extra keys shared by startActivity, which writes them, and onCreate, which reads them.
     */
    public static final String EXTRA_TITLE      = "TITLE";/*标题*/
    public static final String EXTRA_URL        = "URL";/*链接*/
    public static final String EXTRA_USER_AGENT = "USER_AGENT";/*用户代理*/
    public WebView     webView;/*网页*/
    public ProgressBar progressBar;/*进度条*/
    private ImWebViewClient    viewClient;/*视图客户端*/
    private ImWebChromeClient  chromeClient;/*浏览器客户端*/
    private   String           pageTitle;/*标题*/
    private   String           pageUrl;/*地址*/
    private   String           userAgent;/*用户代理*/
    /**
     * Set when no title was passed in. It stays true afterwards, so each later non-empty title the
     * page reports replaces the toolbar title.
     */
    private   boolean          waitingForTitle = false;/*等待*/


    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.im_activity_browser;
    }

    /**
     * Every result is forwarded. The chrome client checks the request code itself, and for other
     * codes it answers any pending file chooser with null.
     */
    @Override
    public void onActivityResult(int requestCode,
            int         resultCode,
            Intent      data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chromeClient != null) {
            chromeClient.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before configureWebView, because the chrome client it creates takes
        // progressBar and the URL load starts inside it.
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        Intent extras = getIntent();
        pageTitle = extras.getStringExtra(EXTRA_TITLE);
        pageUrl = extras.getStringExtra(EXTRA_URL);
        userAgent = extras.getStringExtra(EXTRA_USER_AGENT);
        configureWebView(webView);
        updateTitle(pageTitle);
        // Title wasn't given. Get it from web site
        if (ImUtils.isEmpty(pageTitle)) {
            waitingForTitle = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onReceivedTitle(WebView view,
            String  title) {
        if (waitingForTitle && ImUtils.isNotEmpty(title)) {
            updateTitle(title);
        }
    }

    /**
     * Removes three named JavaScript interfaces from the view. A null view is a no-op, and any
     * exception is printed and ignored.
     */
    public static void dealJavascriptLeak(WebView view) {
        if (view == null) {
            return;
        }
        try {
            view.removeJavascriptInterface("searchBoxJavaBridge_");
            view.removeJavascriptInterface("accessibility");
            view.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void configureWebView(WebView webView) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Remote debugging of WebView contents is turned on only in debug builds on API 19 and
        // above.
        if (IMSdk.isDebug && sdkVersion >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The cache, disk files included, is cleared before LOAD_CACHE_ELSE_NETWORK is set below.
        // That mode serves any cached copy, even an expired one, and goes to the network only when
        // none exists.
        webView.clearCache(true);
        WebChromeClient chromeClient = getChromeClient();
        webView.setWebChromeClient(chromeClient);
        // The chrome client is registered on the view and also reported to VdsAgent, and the URL
        // load further down is reported the same way.
        VdsAgent.setWebChromeClient(webView, chromeClient);
        webView.setWebViewClient(getViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Runs after JavaScript is enabled and before any URL loads.
        dealJavascriptLeak(webView);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // modify the web page layout type
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        // support zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        // 应用缓存（setAppCachePath）已在 API 33 移除，不再设置
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Mixed content mode exists only from API 21. In compatibility mode, an HTTPS page may
        // load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//sdk 兼容 [LOLLIPOP]
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        LogUtil.d("ImBrowserActivity>>>>UserAgentString:" + webSettings.getUserAgentString());
        if (IMSdk.isDebug) {
            ImUtils.showToast(this, webSettings.getUserAgentString());
        }
        LogUtil.d("ImBrowserActivity>>>>url:" + pageUrl);

        // Nothing is loaded when no URL was passed in.
        if (!TextUtils.isEmpty(pageUrl)) {
            String host = Uri.parse(pageUrl)
                             .getHost();
            LogUtil.d("ImBrowserActivity>>>>host:" + host);
            // For example, a user agent of "a=1&b=2" makes the agent string end in "; a=1&b=2" and
            // sets the cookies "a=1" and "b=2" for the page's host. Cookies are skipped when the
            // URL has no host.
            if (ImUtils.isNotEmpty(userAgent)) {
                webSettings.setUserAgentString(webSettings.getUserAgentString() + "; " + userAgent);
                // 用户代理中以 & 分隔的各项作为 Cookie 写入
                String[] cookies = userAgent.split("&");
                LogUtil.d("ImBrowserActivity>>>>cookie count:" + cookies.length);
                if (cookies.length > 0 && !TextUtils.isEmpty(host)) {
                    for (String item : cookies) {
                        CookieManager.getInstance()
                                .setCookie(host, item);
                    }
                    // All cookies are written before loadUrl below. flush exists from API 21, and
                    // older versions sync through CookieSyncManager instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().flush();
                    } else {
                        CookieSyncManager.createInstance(ImBrowserActivity.this).sync();
                    }
                }
            }

            webView.loadUrl(pageUrl);
            VdsAgent.loadUrl(webView, pageUrl);
        }
    }


    public static void startActivity(Context context,
            String  title,
            String  url,
            String  userAgent) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TITLE, title);
        extras.putString(EXTRA_URL, url);
        extras.putString(EXTRA_USER_AGENT, userAgent);
        startActivity(context, extras);
    }

    public static void startActivity(Context context,
            String  title,
            String  url) {
        startActivity(context, title, url, "");
    }

    /**
     * An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added for it.
     * Other contexts start the activity in their current task.
     */
    public static void startActivity(Context context,
            Bundle  extras) {
        Intent intent = new Intent(context, ImBrowserActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Created once and cached. onActivityResult forwards to this same instance, so the chrome
     * client set on the WebView must come from here.
     */
    public WebChromeClient getChromeClient() {
        if (chromeClient == null) {
            chromeClient = new ImWebChromeClient(this, getProgressBar());
        }
        return chromeClient;
    }

    /**
     * Created once and cached, in the same way as the chrome client.
     */
    public WebViewClient getViewClient() {
        if (viewClient == null) {
            viewClient = new ImWebViewClient(this);
        }
        return viewClient;
    }
}
