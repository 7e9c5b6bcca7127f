/*
 * Binds the views of ShoppingCartEnjoyDiscountDialog and routes taps on ivClose to its
 * onViewClicked. unbind reverses the work and may run only once per binding.
 */
package com.jalrirex.framework.module.cart.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;

public class ShoppingCartEnjoyDiscountDialog_ViewBinding implements Unbinder {
  public ShoppingCartEnjoyDiscountDialog target;

  /**
   * Kept so unbind can detach the click listener after the target has been released.
   */
  public View ivCloseView;

  @UiThread
  public ShoppingCartEnjoyDiscountDialog_ViewBinding(ShoppingCartEnjoyDiscountDialog target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the view is missing from source, so a layout without it
    // makes the constructor fail.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131364326, "field 'tvTitle'",  TextView.class);
    view = Utils.findRequiredView(source, 2131362731, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, 2131362731, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps, so the dialog's handler does not fire twice
    // for one double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363331, "field 'recyclerView'",  RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, 2131363186, "field 'multiStateView'",  MultiStateView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShoppingCartEnjoyDiscountDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.multiStateView = null;

    // Removing the listener stops the retained view from calling back into a dialog whose fields
    // are now null.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
