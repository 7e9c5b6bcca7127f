/*
 * Binds SwimTopAndBottomAddToCartDialog's list, multi-state view and cancel and positive buttons
 * from an inflated layout. Both buttons get debounced listeners that call the dialog's onViewClick
 * with the clicked view. unbind clears the dialog's fields, detaches those listeners and can be
 * called only once.
 */
package com.jalrirex.framework.module.product.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;

public class SwimTopAndBottomAddToCartDialog_ViewBinding implements Unbinder {
  public SwimTopAndBottomAddToCartDialog target;

  public View cancelView;

  public View positiveView;

  @UiThread
  public SwimTopAndBottomAddToCartDialog_ViewBinding(SwimTopAndBottomAddToCartDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when its id is missing from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363331, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // Both buttons share onViewClick, so the dialog tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'onViewClick'");
    target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", Button.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwimTopAndBottomAddToCartDialog target = this.target;
    // The nulled target marks the binding as spent, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multiStateView = null;
    target.btnCancel = null;
    target.btnPositive = null;

    // Detaching the listeners drops their reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
