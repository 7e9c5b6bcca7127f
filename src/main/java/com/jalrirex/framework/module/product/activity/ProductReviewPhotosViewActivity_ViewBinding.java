/*
 * Binds ProductReviewPhotosViewActivity's views by id, including the review content and its group
 * and size-info fields. Only the finish image has a click listener, which passes debounced taps to
 * the activity's onClick. unbind clears every bound field, detaches that listener and must run
 * only once.
 */
package com.jalrirex.framework.module.product.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.im.sdk.R;

/**
 * The class is not final, and unbind is marked CallSuper, so any subclass that overrides unbind
 * must call this one.
 */
public class ProductReviewPhotosViewActivity_ViewBinding implements Unbinder {
  public ProductReviewPhotosViewActivity target;

  /**
   * Kept only so unbind can remove the finish image's click listener.
   */
  public View imgFinishView;

  @UiThread
  public ProductReviewPhotosViewActivity_ViewBinding(ProductReviewPhotosViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the requested type,
    // so a layout change surfaces as an error when the activity binds.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", ConstraintLayout.class);
    target.rvPhotosView = Utils.findRequiredViewAsType(source, R.id.rv_photos_view, "field 'rvPhotosView'", RecyclerView.class);
    target.atvPicPosition = Utils.findRequiredViewAsType(source, R.id.atv_pic_position, "field 'atvPicPosition'", AppCompatTextView.class);
    // The finish image is both stored as a field and wired to onClick, so its lookup message names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onClick'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", AppCompatImageView.class);
    imgFinishView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsvReviewScroll = Utils.findRequiredViewAsType(source, R.id.nsv_review_scroll, "field 'nsvReviewScroll'", NestedScrollView.class);
    // Both groups are ConstraintLayout Groups, so the activity can show or hide several views
    // through one field.
    target.groupOverall = Utils.findRequiredViewAsType(source, R.id.group_overall, "field 'groupOverall'", Group.class);
    target.groupSizeInfo = Utils.findRequiredViewAsType(source, R.id.group_size_info, "field 'groupSizeInfo'", Group.class);
    target.tvOverAllFit = Utils.findRequiredViewAsType(source, R.id.tv_overAll_fit, "field 'tvOverAllFit'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", TextView.class);
    target.tvHips = Utils.findRequiredViewAsType(source, R.id.tv_hips, "field 'tvHips'", TextView.class);
    target.tvBustSize = Utils.findRequiredViewAsType(source, R.id.tv_bust_size, "field 'tvBustSize'", TextView.class);
    target.tvAttrValue = Utils.findRequiredViewAsType(source, R.id.tv_attr_value, "field 'tvAttrValue'", TextView.class);
    target.reviewContent = Utils.findRequiredViewAsType(source, R.id.review_content, "field 'reviewContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductReviewPhotosViewActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbinding.
    target.rlRootView = null;
    target.rvPhotosView = null;
    target.atvPicPosition = null;
    target.imgFinish = null;
    target.nsvReviewScroll = null;
    target.groupOverall = null;
    target.groupSizeInfo = null;
    target.tvOverAllFit = null;
    target.tvHeight = null;
    target.tvWaist = null;
    target.tvHips = null;
    target.tvBustSize = null;
    target.tvAttrValue = null;
    target.reviewContent = null;

    // The listener is removed before the view reference is dropped, so the finish image no longer
    // calls back into the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
