/*
 * Binds the payment screen's web view and progress bar to a BasePayBrowserActivity by looking them
 * up by id in the given root view; unbind nulls both fields. The web view comes from the
 * payWebView id, not the web_view id that the general browser binding uses.
 */
package com.jalrirex.framework.module.browser.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrirex.R;

public class BasePayBrowserActivity_ViewBinding implements Unbinder {
  public BasePayBrowserActivity target;

  @UiThread
  public BasePayBrowserActivity_ViewBinding(BasePayBrowserActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.payWebView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePayBrowserActivity target = this.target;
    // Throws on a repeat call, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
