/*
 * Binds CategoryProductActivity's views by id and routes four views' clicks to its onClick,
 * through debouncing listeners. unbind clears the activity's view fields and detaches those
 * listeners, and can run only once.
 */
package com.jalrirex.framework.module.product.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.im.sdk.R;
import com.jalrirex.framework.widget.RotateIndicatorTextView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

/**
 * Holds the activity and the four clickable views, so unbind can later detach their listeners.
 */
public final class CategoryProductActivity_ViewBinding implements Unbinder {
  public CategoryProductActivity target;

  public View tvCategoryView;

  public View tvSortView;

  public View fabScrollTopView;

  public View clickableView;

  @UiThread
  public CategoryProductActivity_ViewBinding(CategoryProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a RotateIndicatorTextView; both messages name the field involved.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", RotateIndicatorTextView.class);
    tvCategoryView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", RotateIndicatorTextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bflRefine = Utils.findRequiredViewAsType(source, R.id.bfl_refine, "field 'bflRefine'", BadgeFrameLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fab_scroll_top, "field 'fabScrollTop' and method 'onClick'");
    // The scroll-to-top view is stored as a plain View, so no cast is needed.
    target.fabScrollTop = view;
    fabScrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The empty-category view is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_category_empty, "method 'onClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryProductActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvSort = null;
    target.bflRefine = null;
    target.llCategory = null;
    target.fabScrollTop = null;
    target.drawerLayout = null;

    // Listeners are removed so the detached views no longer reference the activity.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    fabScrollTopView.setOnClickListener(null);
    fabScrollTopView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
