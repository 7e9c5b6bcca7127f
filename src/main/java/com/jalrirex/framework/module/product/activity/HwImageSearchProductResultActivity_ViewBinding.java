/*
 * Looks up three views by id and stores them on HwImageSearchProductResultActivity; unbind clears
 * them again and can run only once.
 */
package com.jalrirex.framework.module.product.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.sdk.R;

public final class HwImageSearchProductResultActivity_ViewBinding implements Unbinder {
  public HwImageSearchProductResultActivity target;

  @UiThread
  public HwImageSearchProductResultActivity_ViewBinding(HwImageSearchProductResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.etOpenSearch = Utils.findRequiredViewAsType(source, R.id.et_open_search, "field 'etOpenSearch'", AppCompatEditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    // The scroll-to-top view is stored as a plain View, so no type check is done.
    target.fabButton = Utils.findRequiredView(source, R.id.fab_scroll_top, "field 'fabButton'");
  }

  @Override
  public void unbind() {
    HwImageSearchProductResultActivity target = this.target;
    // Calling unbind again after target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpenSearch = null;
    target.searchView = null;
    target.fabButton = null;
  }
}
