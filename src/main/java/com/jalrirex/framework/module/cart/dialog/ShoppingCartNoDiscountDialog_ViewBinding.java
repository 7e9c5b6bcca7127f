/*
 * Binds the title, list and MultiStateView of ShoppingCartNoDiscountDialog, and routes taps on one
 * extra view to its onViewClick. unbind clears all of these and may run only once.
 */
package com.jalrirex.framework.module.cart.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;

public class ShoppingCartNoDiscountDialog_ViewBinding implements Unbinder {
  public ShoppingCartNoDiscountDialog target;

  /**
   * This view has a click handler but no matching field on the dialog, so it is kept only here for
   * unbind.
   */
  public View clickableView;

  @UiThread
  public ShoppingCartNoDiscountDialog_ViewBinding(ShoppingCartNoDiscountDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131364326, "field 'tvTitle'",  TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363331, "field 'recyclerView'",  RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, 2131363186, "field 'multiStateView'",  MultiStateView.class);
    // The lookup is required: a missing view throws here, before any listener is set.
    view = Utils.findRequiredView(source, 2131362048, "method 'onViewClick'");
    clickableView = view;
    // Debounced, so rapid repeat taps reach onViewClick at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShoppingCartNoDiscountDialog target = this.target;
    // Guards against a second unbind, which would otherwise hit a null clickableView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.multiStateView = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
