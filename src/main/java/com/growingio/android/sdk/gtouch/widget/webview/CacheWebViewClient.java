/*
 * WrapWebViewClient that serves static web resources through a shared HTTP client and disk cache
 * configured by setCache. A request passes canCache only for http(s) URLs whose extension is in
 * CACHE_EXTENSIONS; it is then fetched with the WebView's headers and returned as a
 * WebResourceResponse, and otherwise null is returned. loadWebViewCache preloads a set of URLs on
 * one background thread, skipping those already listed in the cache. Client and cache are static,
 * so setCache must run first and affects every instance.
 */
package com.growingio.android.sdk.gtouch.widget.webview;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.growingio.android.sdk.common.http.ForeverCacheInterceptor;
import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gtouch.listener.WrapWebViewClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import km.b0;
import km.c_2;
import km.d_2;
import km.g0_2;
import km.i0_2;
import km.z_2;

public class CacheWebViewClient extends WrapWebViewClient {

    private static final String TAG = "CacheWebViewClient";
    /**
     * Cache directory max size
     */
    private static final long MAX_CACHE_SIZE = 100 * 1024 * 1024; // 100MB
    /**
     * Lower-case extensions treated as cacheable; getFileExtensionFromUrl also checks URL endings
     * against them before parsing.
     */
    private static final HashSet<String> CACHE_EXTENSIONS = new HashSet<String>() {
        {
            add("html");
            add("htm");
            add("js");
            add("ico");
            add("css");
            add("png");
            add("jpg");
            add("jpeg");
            add("gif");
            add("bmp");
            add("ttf");
            add("woff");
            add("woff2");
            add("otf");
            add("eot");
            add("svg");
            add("xml");
            add("swf");
            add("txt");
            add("text");
            add("conf");
            add("webp");
        }
    };
    /**
     * All cache will do in single thread
     */
    private final static ExecutorService SINGLE_THREAD_EXECUTOR =
            Executors.newSingleThreadExecutor();

    /**
     * Both stay null until setCache runs; until then interceptRequest answers null for every URL.
     */
    private static z_2 sWebHttpClient;
    private static c_2 sCache;

    private static boolean canCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith("http")) {
            return false;
        }
        String extension = getFileExtensionFromUrl(url);
        return CACHE_EXTENSIONS.contains(extension);
    }

    /**
     * Returns the lower-case file extension of the url, or "" if there is none
     */
    private static String getFileExtensionFromUrl(String url) {
        // Lower-casing first makes APP.JS and app.js both give js.
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {

            // first try just match extension
            for (String extension : CACHE_EXTENSIONS) {
                String suffix = "." + extension;
                if (url.endsWith(suffix)) {
                    return extension;
                }
            }

            int fragment = url.lastIndexOf('#');
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            // A URL ending in / leaves an empty filename, and a name without a dot yields no
            // extension; both fall through to the final return.
            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

    private static String getMimeTypeFromUrl(String url) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = getFileExtensionFromUrl(url);
        // MimeTypeMap gives null for an extension it does not know, and that null goes into the
        // WebResourceResponse.
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    private WebResourceResponse interceptRequest(String urlStr, Map<String, String> headers) {
        WebResourceResponse response = null;
        if (canCache(urlStr)) {
            if (sWebHttpClient != null) {
                try {
                    // Copies every header the WebView sent onto the request, then executes it
                    // synchronously on the calling thread.
                    b0.a_2 builder = new b0.a_2();
                    builder.h(urlStr);
                    Set<String> names = headers.keySet();
                    for (String headerName : names) {
                        builder.a(headerName, headers.get(headerName));
                    }

                    g0_2 issue = sWebHttpClient.b(builder.b()).execute();
                    if (issue.d() && null != issue.g) {
                        String mimeType = getMimeTypeFromUrl(urlStr);
                        // A response is built only when the result check passes, using the MIME
                        // type guessed from the URL and an empty encoding string. Otherwise null
                        // lets the WebView handle the request.
                        return new WebResourceResponse(mimeType, "", issue.g.g().b());
                    } else {
                        return null;
                    }
                } catch (IOException e) {
                    // An IOException is logged and falls through to return null; other exceptions
                    // propagate to the caller.
                    Logger.e(TAG, e);
                }
            }
        }
        return response;
    }

    public static void loadWebViewCache(Set<String> htmlUrls) {
        // Null or empty input queues nothing. The set is stored by reference, so changing it
        // afterwards can change what the job loads.
        if (null == htmlUrls || htmlUrls.isEmpty()) {
            return;
        }
        SINGLE_THREAD_EXECUTOR.execute(new LoadWebViewCacheRunnable(htmlUrls));
    }

    /**
     * Replaces the static cache and client for all instances; the client gets
     * ForeverCacheInterceptor, two 5-second settings and the new cache.
     */
    public static void setCache(File cacheDir) {
        sCache = new c_2(cacheDir);
        z_2.a_2 webBuilder = new z_2.a_2();
        webBuilder.b(5L, TimeUnit.SECONDS);
        webBuilder.d(5L, TimeUnit.SECONDS);
        webBuilder.k = sCache;
        webBuilder.d.add(new ForeverCacheInterceptor());
        sWebHttpClient = new z_2(webBuilder);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This older callback has no request headers, so an empty map is sent.
        return interceptRequest(url, new HashMap<String, String>());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return interceptRequest(request);
    }

    @TargetApi(21)
    private WebResourceResponse interceptRequest(WebResourceRequest request) {
        String urlStr = request.getUrl().toString();
        return interceptRequest(urlStr, request.getRequestHeaders());
    }

    public static final class LoadWebViewCacheRunnable implements Runnable {
        private final Set<String> mHtmlUrls;

        private LoadWebViewCacheRunnable(Set<String> htmlUrls) {
            mHtmlUrls = htmlUrls;
        }

        private g0_2 loadCache(String url) throws IOException {
            b0.a_2 builder = new b0.a_2();
            builder.h(url);
            return sWebHttpClient.b(builder.b()).execute();
        }

        @Override
        public void run() {
            // urls already present in the cache
            List<String> cacheUrls = new ArrayList<>();
            // Collects the URLs already stored. If this listing fails, the error is logged, the
            // list stays partial and the remaining URLs are fetched anew.
            try {
                d_2 iterator = new d_2(sCache);
                while (iterator.hasNext()) {
                    String url = iterator.next();
                    cacheUrls.add(url);
                }
            } catch (Throwable t) {
                Logger.e(TAG, t);
            }
            // Each URL has its own try, so an exception or OutOfMemoryError on one is logged and
            // the loop moves on to the next.
            for (String url : mHtmlUrls) {
                try {
                    if (cacheUrls.contains(url)) {
                        Logger.d(TAG, "This url is cached: " + url);
                    } else {
                        Logger.d(TAG, "Load cache url: " + url);
                        g0_2 issue = loadCache(url);
                        if (!issue.d() || null == issue.g) {
                            Logger.e(TAG, "Load cache failed, code = " + issue.d);
                            continue;
                        }
                        i0_2 body = issue.g;
                        // After a passing result the body is processed and the result closed; a
                        // failing result is logged and skipped.
                        body.h();
                        issue.close();
                        Logger.d(TAG, "Load cache successfully");
                    }
                } catch (Exception | OutOfMemoryError e) {
                    Logger.e(TAG, e);
                }
            }
        }
    }
}
