/*
 * Connects ThirdLoginPromptDialog's title and OK views and sends OK taps through a debouncing
 * listener to target.onClick; unbind clears both fields and the listener and throws if called a
 * second time.
 */
package com.jalrirex.framework.module.account.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalrirex.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ThirdLoginPromptDialog_ViewBinding implements Unbinder {
  public ThirdLoginPromptDialog target;

  /**
   * Held so unbind can detach the listener after the dialog's tvOk field is cleared.
   */
  public View tvOkView;

  @UiThread
  public ThirdLoginPromptDialog_ViewBinding(final ThirdLoginPromptDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the quoted text names the field in that
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginPromptDialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled tvOkView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
