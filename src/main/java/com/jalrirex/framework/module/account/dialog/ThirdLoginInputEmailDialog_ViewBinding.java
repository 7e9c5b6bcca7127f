/*
 * Connects ThirdLoginInputEmailDialog to its views: the constructor looks up the email layout,
 * text field and two buttons in source, stores them on the dialog's fields, and routes both button
 * taps to target.onClick through debouncing listeners. unbind reverses this by clearing the
 * dialog's fields and detaching the listeners, and may run only once per binding object.
 */
package com.jalrirex.framework.module.account.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrirex.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ThirdLoginInputEmailDialog_ViewBinding implements Unbinder {
  public ThirdLoginInputEmailDialog target;

  /**
   * Kept apart from the dialog's fields so unbind can still detach the listener after clearing
   * them.
   */
  public View atvSubmitView;

  public View atvCancelView;

  @UiThread
  public ThirdLoginInputEmailDialog_ViewBinding(final ThirdLoginInputEmailDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text only names the
    // field in that error.
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.atv_submit, "field 'atvSubmit' and method 'onClick'");
    target.atvSubmit = Utils.castView(view, R.id.atv_submit, "field 'atvSubmit'", AppCompatTextView.class);
    atvSubmitView = view;
    // The debouncing listener ignores repeat taps until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_cancel, "field 'atvCancel' and method 'onClick'");
    target.atvCancel = Utils.castView(view, R.id.atv_cancel, "field 'atvCancel'", AppCompatTextView.class);
    atvCancelView = view;
    // Submit and cancel share target.onClick, which must tell them apart by view id.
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
    ThirdLoginInputEmailDialog target = this.target;
    // A second unbind fails here before touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilEmail = null;
    target.editText = null;
    target.atvSubmit = null;
    target.atvCancel = null;

    atvSubmitView.setOnClickListener(null);
    atvSubmitView = null;
    atvCancelView.setOnClickListener(null);
    atvCancelView = null;
  }
}
