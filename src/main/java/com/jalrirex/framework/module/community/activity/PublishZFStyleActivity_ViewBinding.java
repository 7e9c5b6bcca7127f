/*
 * Binds the preview and post text views of a PublishZFStyleActivity into its fields. Clicks on
 * those two views and on the close view go to the activity's onClick method. unbind may be called
 * only once; it nulls the two fields and removes all three listeners.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalrirex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishZFStyleActivity_ViewBinding implements Unbinder {
  public PublishZFStyleActivity target;

  /**
   * This and the next two fields are kept so unbind can detach listeners, including close's, which
   * has no field on the target.
   */
  public View previewView;

  public View postView;

  public View closeView;

  @UiThread
  public PublishZFStyleActivity_ViewBinding(final PublishZFStyleActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a missing tv_preview or one that is not a TextView throws
    // IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    previewView = view;
    // The three handlers share target.onClick, which has to tell the views apart by v. The
    // debouncing wrapper drops a repeat click that comes too soon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // close is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May be called only once. Clearing this.target first makes a second call throw instead of
   * touching the views again. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishZFStyleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPreview = null;
    target.tvPost = null;

    previewView.setOnClickListener(null);
    previewView = null;
    postView.setOnClickListener(null);
    postView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
