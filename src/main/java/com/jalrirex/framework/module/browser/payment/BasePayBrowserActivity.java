package com.jalrirex.framework.module.browser.payment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;

import butterknife.Unbinder;
import webview.ProgressWebChromeClient;

/**
 * 支付网页基类：支付页的 WebView 与加载进度；网址与 WebViewClient 由子类给出
 */
public abstract class BasePayBrowserActivity extends ZFBaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    private Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_pay_browser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = new BasePayBrowserActivity_ViewBinding(this, getWindow().getDecorView());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new ProgressWebChromeClient(this, progressBar));
    }

    /** 支付页网址 */
    public abstract String getUrl();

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
