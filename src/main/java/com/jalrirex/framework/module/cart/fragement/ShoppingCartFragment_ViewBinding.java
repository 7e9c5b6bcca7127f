/*
 * Binds the cart screen's views to ShoppingCartFragment fields. The tip row, quick-pay button and
 * checkout button all send taps to one onViewClicked, which must tell them apart by the view
 * passed in. unbind nulls the fields and detaches the three listeners, and may run only once.
 */
package com.jalrirex.framework.module.cart.fragement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.LooperTextView;
import com.jalrirex.framework.widget.RatioImageView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  public ShoppingCartFragment target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target is released.
   */
  public View rlTipView;

  public View btnQuickPayView;

  public View btnCheckOutView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so any missing view throws and stops the binding partway.
    target.ivNotify = Utils.findRequiredViewAsType(source, 2131362827, "field 'ivNotify'",  RatioImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, 2131364321, "field 'tvTip'",  TextView.class);
    // Despite its name, this field is bound as a RatioImageView, so the target's field must have
    // that type.
    target.tvTipNext = Utils.findRequiredViewAsType(source, 2131364322, "field 'tvTipNext'",  RatioImageView.class);
    // This lookup binds both a field and a click handler, so one view reference serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, 2131363426, "field 'rlTip' and method 'onViewClicked'");
    target.rlTip = Utils.castView(view, 2131363426, "field 'rlTip'", RelativeLayout.class);
    rlTipView = view;
    // Debounced, so rapid taps on the tip row reach onViewClicked at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id works.
    target.view = Utils.findRequiredView(source, 2131364438, "field 'view'");
    target.tvTotalPricePay = Utils.findRequiredViewAsType(source, 2131364344, "field 'tvTotalPricePay'",  CurrencyTextView.class);
    target.llPricePay = Utils.findRequiredViewAsType(source, 2131363053, "field 'llPricePay'",  LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362051, "field 'btnQuickPay' and method 'onViewClicked'");
    target.btnQuickPay = Utils.castView(view, 2131362051, "field 'btnQuickPay'", ImageButton.class);
    btnQuickPayView = view;
    // Quick pay and checkout use the same debounced path as the tip row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362014, "field 'btnCheckOut' and method 'onViewClicked'");
    target.btnCheckOut = Utils.castView(view, 2131362014, "field 'btnCheckOut'", Button.class);
    btnCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llCheckout = Utils.findRequiredViewAsType(source, 2131362972, "field 'llCheckout'",  LinearLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, 2131363842, "field 'tvBottomTip'",  LooperTextView.class);
    target.llCartBottom = Utils.findRequiredViewAsType(source, 2131362967, "field 'llCartBottom'",  LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views after unbind.
    target.ivNotify = null;
    target.tvTip = null;
    target.tvTipNext = null;
    target.rlTip = null;
    target.view = null;
    target.tvTotalPricePay = null;
    target.llPricePay = null;
    target.btnQuickPay = null;
    target.btnCheckOut = null;
    target.llCheckout = null;
    target.tvBottomTip = null;
    target.llCartBottom = null;

    // Listeners are removed last, once the target reference is gone, so no click can reach the
    // cleared fragment.
    rlTipView.setOnClickListener(null);
    rlTipView = null;
    btnQuickPayView.setOnClickListener(null);
    btnQuickPayView = null;
    btnCheckOutView.setOnClickListener(null);
    btnCheckOutView = null;
  }
}
