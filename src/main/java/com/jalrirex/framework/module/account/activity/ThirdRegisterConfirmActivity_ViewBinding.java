/*
 * Connects a ThirdRegisterConfirmActivity to its layout: the constructor finds thirteen views by
 * resource id, stores them in the activity's fields and routes tvSelectSex and btnRegister to the
 * activity's onClick. unbind nulls all thirteen fields and detaches both listeners through the two
 * views this object keeps. Call unbind once; a second call throws.
 */
package com.jalrirex.framework.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrirex.view.widget.CircleImageView;
import com.jalrirex.view.widget.LinkTextView;

public class ThirdRegisterConfirmActivity_ViewBinding implements Unbinder {
  public ThirdRegisterConfirmActivity target;

  /**
   * Kept here as well as on the activity, so unbind can still reach the view after the activity's
   * field is nulled.
   */
  public View view2131364225;

  public View view2131362052;

  /**
   * Each required lookup fails at once if its id is absent under source or the view is of another
   * type, and the error names the field.
   */
  @UiThread
  public ThirdRegisterConfirmActivity_ViewBinding(final ThirdRegisterConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.userIcon = Utils.findRequiredViewAsType(source, 2131362889, "field 'userIcon'", CircleImageView.class);
    target.tvSignUpInfo = Utils.findRequiredViewAsType(source, 2131364271, "field 'tvSignUpInfo'", TextView.class);
    target.tilRegisterEmail = Utils.findRequiredViewAsType(source, 2131363682, "field 'tilRegisterEmail'", TextInputLayout.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, 2131362409, "field 'editTextEmail'", TextInputEditText.class);
    target.etRegisterNickName = Utils.findRequiredViewAsType(source, 2131362410, "field 'etRegisterNickName'", TextInputEditText.class);
    // Found as a plain View and then cast; the same object gets the field and the debounced
    // listener, which passes the tapped view to onClick.
    view = Utils.findRequiredView(source, 2131364225, "field 'tvSelectSex' and method 'onClick'");
    target.tvSelectSex = Utils.castView(view, 2131364225, "field 'tvSelectSex'", TextView.class);
    view2131364225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The terms and privacy rows, their link texts and their checkboxes are bound as fields only;
    // no listener is set on them here.
    target.llTermsOfUse = Utils.findRequiredViewAsType(source, 2131363085, "field 'llTermsOfUse'", LinearLayout.class);
    target.tvAgreeTermsOfUs = Utils.findRequiredViewAsType(source, 2131363822, "field 'tvAgreeTermsOfUs'", LinkTextView.class);
    target.cbTermsOfUs = Utils.findRequiredViewAsType(source, 2131362116, "field 'cbTermsOfUs'", CheckBox.class);
    target.llAgreePrivacyPolicy = Utils.findRequiredViewAsType(source, 2131362952, "field 'llAgreePrivacyPolicy'", LinearLayout.class);
    target.tvAgreePrivacyPolicy = Utils.findRequiredViewAsType(source, 2131363821, "field 'tvAgreePrivacyPolicy'", LinkTextView.class);
    target.cbPrivacyPolicy = Utils.findRequiredViewAsType(source, 2131362107, "field 'cbPrivacyPolicy'", CheckBox.class);
    // btnRegister goes through the same find, cast, store and listen steps as tvSelectSex.
    view = Utils.findRequiredView(source, 2131362052, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, 2131362052, "field 'btnRegister'", Button.class);
    view2131362052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdRegisterConfirmActivity target = this.target;
    // target is nulled before the fields are, so a repeated unbind throws rather than running on a
    // released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.tvSignUpInfo = null;
    target.tilRegisterEmail = null;
    target.editTextEmail = null;
    target.etRegisterNickName = null;
    target.tvSelectSex = null;
    target.llTermsOfUse = null;
    target.tvAgreeTermsOfUs = null;
    target.cbTermsOfUs = null;
    target.llAgreePrivacyPolicy = null;
    target.tvAgreePrivacyPolicy = null;
    target.cbPrivacyPolicy = null;
    target.btnRegister = null;

    // Listeners are detached before the references are dropped, while the views can still be
    // reached.
    view2131364225.setOnClickListener(null);
    view2131364225 = null;
    view2131362052.setOnClickListener(null);
    view2131362052 = null;
  }
}
