package com.im.sdk.intf;

import android.content.Context;

/**
 * The url is loaded only when onLoadingUrl returns false, so implementations decide per url and
 * per source.
 */
public interface IWebUrlLoadingView {

    /**
     * webView加载跳转链接，是否拦截
     *
     * @param context Context
     * @param url     加载的url
     * @param source  来源
     * @return 返回true，WebView将不会加载链接地址
     */
    boolean onLoadingUrl(final Context context, final String url, final String source);
}
