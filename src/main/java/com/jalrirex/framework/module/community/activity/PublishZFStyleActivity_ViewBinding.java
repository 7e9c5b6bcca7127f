package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binder.internal.BindingClickListener;
import binder.internal.ViewBinder;

public class PublishZFStyleActivity_ViewBinding implements Unbinder {
  public PublishZFStyleActivity target;

  public View previewView;

  public View postView;

  public View closeView;

  @UiThread
  public PublishZFStyleActivity_ViewBinding(final PublishZFStyleActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBinder.findView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = ViewBinder.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = ViewBinder.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    postView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findView(source, R.id.close, "method 'onClick'");
    closeView = view;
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
