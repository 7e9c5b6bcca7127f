/*
 * Receives page-load progress from a WebView, logs the current and original URLs, and stores the
 * latest value in progress. This constructor always leaves fragment null.
 */
package webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalrirex.util.Logger;

/**
 * WebView加载进度变化
 */
public class ProgressWebChromeClient extends WebChromeClient {

    public final Fragment fragment;
    public final FragmentActivity activity;
    public final ProgressBar progressBar;

    /**
     * The last value reported by onProgressChanged, in the 0 to 100 range the platform uses.
     */
    public int progress;

    /**
     * 构造函数
     */
    public ProgressWebChromeClient(FragmentActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.fragment = null;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        Logger.debug("BrowserFragment>>>onProgressChanged>>>newProgress" + newProgress + ",url：" + webView.getUrl());
        Logger.debug("BrowserFragment>>>onProgressChanged>>>OriginalUrl：" + webView.getOriginalUrl());
        progress = newProgress;
        // The bar is set to GONE on every progress update, whatever the value.
        progressBar.setVisibility(View.GONE);
    }
}
