/*
 * Connects the post-outfit screen's views, found under a source view, to a PostOutfitActivity, and
 * later removes those connections. The constructor looks up each view by resource id and stores
 * six of them in the activity's fields. It also attaches listeners: four views pass their clicks
 * to the activity's onClick, and the switch passes its checked state to
 * onSwitchOnlyOpenToJalrirex. Each view that gets a listener is also kept in this object's own
 * fields, so that unbind can detach it. unbind clears the activity's fields and all listeners, and
 * may run only once.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;
import com.jalrirex.framework.module.community.widget.TopicEditText;
import com.jalrirex.framework.widget.RatioImageView;

import binder.internal.BindingClickListener;
import binder.internal.ViewBinder;

public class PostOutfitActivity_ViewBinding implements Unbinder {
  public PostOutfitActivity target;

  /**
   * These view fields exist so unbind can remove the listeners; close and tv_post are kept here
   * only for that, since no activity field holds them.
   */
  public View postOutfitView;

  public View popTopicLabelView;

  public View onlyOpenSwitchView;

  public View closeView;

  public View postTextView;

  @UiThread
  public PostOutfitActivity_ViewBinding(final PostOutfitActivity target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = ViewBinder.findViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // Each view is looked up once with findView and then cast, so the same instance fills the
    // activity field and receives the listener.
    view = ViewBinder.findView(source, R.id.iv_post_outfit, "field 'ivPostOutfit' and method 'onClick'");
    target.ivPostOutfit = ViewBinder.castView(view, R.id.iv_post_outfit, "field 'ivPostOutfit'", RatioImageView.class);
    postOutfitView = view;
    // Every click listener calls the same target.onClick(v), so the activity must tell the views
    // apart by the v it is given.
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    target.editText = ViewBinder.findViewAsType(source, R.id.editText, "field 'editText'", TopicEditText.class);
    target.rvTopics = ViewBinder.findViewAsType(source, R.id.rv_topics, "field 'rvTopics'", RecyclerView.class);
    view = ViewBinder.findView(source, R.id.tv_pop_topic_label, "field 'tvPopTopicLabel' and method 'onClick'");
    target.tvPopTopicLabel = ViewBinder.castView(view, R.id.tv_pop_topic_label, "field 'tvPopTopicLabel'", TextView.class);
    popTopicLabelView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findView(source, R.id.switch_only_open_to_jalrirex, "field 'switchOnlyOpenToJalrirex' and method 'onSwitchOnlyOpenToJalrirex'");
    target.switchOnlyOpenToJalrirex = ViewBinder.castView(view, R.id.switch_only_open_to_jalrirex, "field 'switchOnlyOpenToJalrirex'", SwitchCompat.class);
    onlyOpenSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Instrumented
        @Override
        public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
          // VdsAgent is given the change first, and then the activity handler runs. The activity
          // receives only the boolean, not the button.
          VdsAgent.onCheckedChanged(this,btn,isChecked);
          target.onSwitchOnlyOpenToJalrirex(isChecked);
        }
      });
    // close and tv_post are bound for clicks only, so no activity field is set for them.
    view = ViewBinder.findView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findView(source, R.id.tv_post, "method 'onClick'");
    postTextView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOutfitActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nestedScrollView = null;
    target.ivPostOutfit = null;
    target.editText = null;
    target.rvTopics = null;
    target.tvPopTopicLabel = null;
    target.switchOnlyOpenToJalrirex = null;

    // Listeners are detached before the references are dropped, so these views no longer hold
    // anonymous listeners that point at the activity.
    postOutfitView.setOnClickListener(null);
    postOutfitView = null;
    popTopicLabelView.setOnClickListener(null);
    popTopicLabelView = null;
    ((CompoundButton) onlyOpenSwitchView).setOnCheckedChangeListener(null);
    onlyOpenSwitchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    postTextView.setOnClickListener(null);
    postTextView = null;
  }
}
