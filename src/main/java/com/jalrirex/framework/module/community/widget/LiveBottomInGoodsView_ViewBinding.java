/*
 * Binds LiveBottomInGoodsView's fields and click handlers to views inside its inflated layout;
 * ButterKnife.bind locates this class by the target's class name plus the _ViewBinding suffix. The
 * constructor looks up each required view, failing if it is missing or of the wrong type, and
 * wires debounced clicks to toggleGoods and close. unbind reverses that, and only once.
 */
package com.jalrirex.framework.module.community.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.R;
import com.jalrirex.view.widget.ProgressView;

public class LiveBottomInGoodsView_ViewBinding implements Unbinder{
  public LiveBottomInGoodsView target;
  /**
   * Kept only so unbind can remove the click listeners.
   */
  public View toggleGoodsView;
  public View closeView;

  @UiThread
  public LiveBottomInGoodsView_ViewBinding(final LiveBottomInGoodsView target, View source) {
    this.target = target;

    target.csRoot = Utils.findRequiredViewAsType(source, R.id.csRoot, "field 'csRoot'", ConstraintLayout.class);
    // The description string goes into the error message if the view is missing.
    View view = Utils.findRequiredView(source, R.id.tvToggleGoods, "field 'tvToggleGoods' and method 'toggleGoods'");
    target.tvToggleGoods = Utils.castView(view, R.id.tvToggleGoods, "field 'tvToggleGoods'", TextView.class);
    toggleGoodsView = view;
    // Debounced: further clicks are ignored until the main thread re-enables the listener after
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleGoods();
      }
    });
    target.rvBottomInGoodsList = Utils.findRequiredViewAsType(source, R.id.rvBottomInGoodsList, "field 'rvBottomInGoodsList'", RecyclerView.class);
    target.rvBottomInGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rvBottomInGoodsDetail, "field 'rvBottomInGoodsDetail'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    view = Utils.findRequiredView(source, R.id.ivCloseBottomInGoods, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
       target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBottomInGoodsView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csRoot = null;
    target.tvToggleGoods = null;
    target.rvBottomInGoodsList = null;
    target.rvBottomInGoodsDetail = null;
    target.progressView = null;
    target.viewBg = null;

    toggleGoodsView.setOnClickListener(null);
    toggleGoodsView = null;

    closeView.setOnClickListener(null);
    closeView = null;

  }
}
