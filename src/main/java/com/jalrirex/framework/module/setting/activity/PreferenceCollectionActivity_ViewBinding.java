/*
 * Binds ten views of the activity's layout and routes each one's clicks to the activity's onClick.
 * Six views (three CheckedTextView, three CircleImageView) are also written into the activity's
 * fields, while the four goods views are click targets only. The constructor must run on an
 * inflated layout, since findRequiredView throws when an id is missing. Every bound view is also
 * kept in a field of this binding so that unbind can detach its listener later. unbind must be
 * called exactly once; it clears the activity's fields and listeners, and a second call throws.
 */
package com.jalrirex.framework.module.setting.activity;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.im.sdk.R;
import com.jalrirex.view.widget.CircleImageView;

public class PreferenceCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  public PreferenceCollectionActivity target;

  @UiThread
  public PreferenceCollectionActivity_ViewBinding(PreferenceCollectionActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ct_women, "field 'ivCheckWomen' and method 'onClick'");
    // castView throws if the found view is not a CheckedTextView, so the layout and the field type
    // must agree.
    target.ivCheckWomen = Utils.castView(view, R.id.ct_women, "field 'ivCheckWomen'", CheckedTextView.class);
    // Kept here rather than read back from the activity, because unbind nulls the activity's
    // fields before it detaches listeners.
    this.checkWomenView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of clicks reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_men, "field 'ivCheckMen' and method 'onClick'");
    target.ivCheckMen = Utils.castView(view, R.id.ct_men, "field 'ivCheckMen'", CheckedTextView.class);
    this.checkMenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_swimwear, "field 'ivCheckSwimwear' and method 'onClick'");
    target.ivCheckSwimwear = Utils.castView(view, R.id.ct_swimwear, "field 'ivCheckSwimwear'", CheckedTextView.class);
    this.checkSwimwearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_women, "field 'ivWomen' and method 'onClick'");
    target.ivWomen = Utils.castView(view, R.id.iv_women, "field 'ivWomen'", CircleImageView.class);
    this.womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_men, "field 'ivMen' and method 'onClick'");
    target.ivMen = Utils.castView(view, R.id.iv_men, "field 'ivMen'", CircleImageView.class);
    this.menView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_swimwear, "field 'ivSwimwear' and method 'onClick'");
    target.ivSwimwear = Utils.castView(view, R.id.iv_swimwear, "field 'ivSwimwear'", CircleImageView.class);
    this.swimwearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No activity field is bound for this view; only this binding's firstClickView holds it, so
    // onClick must tell it apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_1st_goods, "method 'onClick'");
    this.firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2nd_goods, "method 'onClick'");
    this.secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3rd_goods, "method 'onClick'");
    this.thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4th_goods, "method 'onClick'");
    this.fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceCollectionActivity target = this.target;
    // A second unbind, or one after a failed cleanup, fails here instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so that any later call trips the guard above.
    this.target = null;

    target.ivCheckWomen = null;
    target.ivCheckMen = null;
    target.ivCheckSwimwear = null;
    target.ivWomen = null;
    target.ivMen = null;
    target.ivSwimwear = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference back to
    // the activity.
    checkWomenView.setOnClickListener(null);
    this.checkWomenView = null;
    checkMenView.setOnClickListener(null);
    this.checkMenView = null;
    checkSwimwearView.setOnClickListener(null);
    this.checkSwimwearView = null;
    womenView.setOnClickListener(null);
    this.womenView = null;
    menView.setOnClickListener(null);
    this.menView = null;
    swimwearView.setOnClickListener(null);
    this.swimwearView = null;
    firstClickView.setOnClickListener(null);
    this.firstClickView = null;
    secondClickView.setOnClickListener(null);
    this.secondClickView = null;
    thirdClickView.setOnClickListener(null);
    this.thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    this.fourthClickView = null;
  }

  /**
   * Each of these view fields is non-null between the constructor and unbind, and null afterwards.
   */
  public View checkWomenView;

  public View checkMenView;

  public View checkSwimwearView;

  public View womenView;

  public View menView;

  public View swimwearView;

  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  public View fourthClickView;
}
