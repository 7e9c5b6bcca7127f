/*
 * Binds three views from the browser screen's layout to fields of a BaseBrowserActivity, and
 * clears them again. The constructor looks each view up by id in the given root and casts it to
 * its field's type. unbind then drops the activity reference and nulls those fields, so it can run
 * only once per binding.
 */
package com.jalrirex.framework.module.browser.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;

public class BaseBrowserActivity_ViewBinding implements Unbinder {
  public BaseBrowserActivity target;

  @UiThread
  public BaseBrowserActivity_ViewBinding(BaseBrowserActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBrowserActivity target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.multiStateView = null;
  }
}
