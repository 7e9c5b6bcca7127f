/*
 * Looks up ProductSearchActivity's search views by id: the search box, the hot-key and history
 * wrap layouts with their labels, and the more and hint views. No click listeners are wired.
 * unbind clears each field again, and it can run only once.
 */
package com.jalrirex.framework.module.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.view.widget.LinearLineWrapLayout;
import com.im.sdk.R;

/**
 * Not final; unbind is marked CallSuper, so an overriding subclass must call it.
 */
public class ProductSearchActivity_ViewBinding implements Unbinder {
  public ProductSearchActivity target;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target, View source) {
    this.target = target;

    // The root view is stored as a plain View, so no type check is made; the other lookups throw
    // when the id is missing or the type is wrong.
    target.rlRootView = Utils.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
    target.linearLineWrapLayout = Utils.findRequiredViewAsType(source, R.id.linear_line_wrap_layout, "field 'linearLineWrapLayout'", LinearLineWrapLayout.class);
    target.historyLineWrapLayout = Utils.findRequiredViewAsType(source, R.id.linear_line_wrap_layout_history, "field 'historyLineWrapLayout'", LinearLineWrapLayout.class);
    target.ivDelHistory = Utils.findRequiredViewAsType(source, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.tvPopHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_hint, "field 'tvPopHint'", TextView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    target.tvLabelHotKey = Utils.findRequiredViewAsType(source, R.id.tv_lable_hotkey, "field 'tvLabelHotKey'", TextView.class);
    target.tvLabelHistory = Utils.findRequiredViewAsType(source, R.id.tv_label_history, "field 'tvLabelHistory'", TextView.class);
    target.tvMoreView = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMoreView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, since this binding attached no listeners.
    target.rlRootView = null;
    target.linearLineWrapLayout = null;
    target.historyLineWrapLayout = null;
    target.ivDelHistory = null;
    target.searchView = null;
    target.tvPopHint = null;
    target.llBottomView = null;
    target.tvLabelHotKey = null;
    target.tvLabelHistory = null;
    target.tvMoreView = null;
  }
}
