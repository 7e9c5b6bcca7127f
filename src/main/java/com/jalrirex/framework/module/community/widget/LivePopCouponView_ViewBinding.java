/*
 * Binds the coupon view's fields and click handlers to views found in the inflated layout, and can
 * undo that binding. The constructor looks up each required id, stores the views in the target's
 * fields and attaches debouncing click listeners that call claimCoupon and closePop; unbind nulls
 * those fields, detaches the listeners and may run only once.
 */
package com.jalrirex.framework.module.community.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.R;

public class LivePopCouponView_ViewBinding implements Unbinder {
  public LivePopCouponView target;

  public View claimView;

  public View closeView;

  @UiThread
  public LivePopCouponView_ViewBinding(final LivePopCouponView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all four text views and the close view.
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_community_live_details_off, "field 'tvOff'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_community_live_coupon_scope, "field 'tvScope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_community_live_coupon_claim, "field 'tvClaim' and method 'claimCoupon'");
    target.tvClaim = Utils.castView(view, R.id.tv_community_live_coupon_claim, "field 'tvClaim'", TextView.class);
    // Kept in a field so unbind can remove the listener attached below.
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.claimCoupon();
      }
    });
    target.tvUnavailable = Utils.findRequiredViewAsType(source, R.id.tv_community_live_coupon_unavailable, "field 'tvUnavailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_pop, "method 'closePop'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePopCouponView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOff = null;
    target.tvScope = null;
    target.tvClaim = null;
    target.tvUnavailable = null;

    claimView.setOnClickListener(null);
    claimView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
