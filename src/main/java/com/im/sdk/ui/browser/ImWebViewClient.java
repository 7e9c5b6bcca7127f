/*
 * WebViewClient that logs page starts and offers each navigated URL to WebViewActionViewHelper
 * first. On every resource load, it checks the current page URL for markers that clear the cache
 * or the history. The static getActivity lets DialPermissionConsumer reach the host activity.
 */
package com.im.sdk.ui.browser;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.im.sdk.log.LogUtil;

public class ImWebViewClient extends WebViewClient {

    public WebViewActionViewHelper actionHelper;
    private FragmentActivity       activity;



    public ImWebViewClient(FragmentActivity activity) {
        this.activity = activity;
        actionHelper = new WebViewActionViewHelper(activity);

    }

    public static FragmentActivity getActivity(ImWebViewClient client) {
        return client.activity;
    }

    @Override
    public void onLoadResource(WebView view,
            String  url) {
        super.onLoadResource(view, url);
        try {
            // Checks the page's URL rather than the resource URL, so a marked page runs the check
            // for each resource it loads.
            clearCacheForUrl(view, view.getUrl());
            LogUtil.d("onLoadResource url--->" + view.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view,
            String  url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view,
            String  url,
            Bitmap  favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtil.d("ImBrowser>>>url:" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("ImBrowser>>>url:" + url);
        // A URL handled by the helper is not loaded by the WebView. Others fall through to default
        // handling.
        if(actionHelper.handleActionUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view,url);
    }




    /**
     * 根据页面地址中的标记清除缓存或历史记录
     * @param clearUrl 页面地址，为空时使用当前页面地址
     */
    public void clearCacheForUrl(WebView view,
            String  clearUrl) {
        if(view != null) {
            if (TextUtils.isEmpty(clearUrl)) {
                clearUrl = view.getUrl();
            }
            try {
                // A URL containing is_clear clears the cache, disk files included, and one
                // containing clear_history clears the back-forward history. A URL with both
                // markers does both. Each check has its own try, so a null URL, which throws, is
                // printed without ending the method.
                if (clearUrl.contains("is_clear")) {
                    view.clearCache(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (clearUrl.contains("clear_history")) {
                    view.clearHistory();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
