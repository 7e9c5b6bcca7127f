package com.jalrirex.framework.module.browser.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.util.Logger;

import app.deeplink.DeepLinkLauncher;
import butterknife.Unbinder;
import webview.ProgressWebChromeClient;

/**
 * 网页页面基类：WebView 加载子类给出的网址，加载中显示进度，失败显示错误页；
 * 网页里的应用链接 (deep link) 交给 DeepLinkLauncher 打开
 */
public abstract class BaseBrowserActivity extends ZFBaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public MultiStateView multiStateView;
    private Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_browser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = new BaseBrowserActivity_ViewBinding(this, getWindow().getDecorView());
        initWebView();
        loadPage();
    }

    /** 要打开的网址 */
    public abstract String getUrl();

    /** 是否用网页的标题作页面标题 */
    public boolean isCatchTitle() {
        return false;
    }

    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new ProgressWebChromeClient(this, progressBar));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("BrowserActivity>>>shouldOverrideUrlLoading>>>url：" + url);
                if (isAppUrl(url)) {
                    DeepLinkLauncher.openUrl(BaseBrowserActivity.this, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                if (isCatchTitle() && !TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request == null || request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                    multiStateView.showError();
                }
            }
        });
    }

    /** 网址为空时显示错误页，否则加载 */
    public void loadPage() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            multiStateView.showError();
            return;
        }
        multiStateView.showContent();
        webView.loadUrl(url);
    }

    /** 应用自己的链接 (shopapp:// 等)，网页链接留在 WebView 里 */
    public static boolean isAppUrl(String url) {
        String scheme = url == null ? null : android.net.Uri.parse(url).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
