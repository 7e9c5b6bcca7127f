/*
 * Binds RegisterFragment's form views from its root view into the fragment's fields and clears
 * them all in unbind. These are the email and password inputs, the privacy and email-subscription
 * checkboxes, buttons, links, the gender field, an autocomplete list and a ViewStub. Each lookup
 * goes through ViewBinder.getViewAsType with the resource id, a label naming the target field and
 * the class that field holds.
 */
package com.jalrirex.framework.module.account.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalrirex.util.ViewBinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrirex.R;
import com.jalrirex.framework.widget.ClearAppCompatEditText;
import com.jalrirex.view.widget.ClearTextInputLayout;
import com.jalrirex.view.widget.LinkTextView;

public final class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  public RegisterFragment target;

  /**
   * Assigns all 18 fields in one pass from source; each class argument is the type of the field it
   * fills.
   */
  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.tilRegisterEmail = ViewBinder.getViewAsType(source, R.id.til_register_email, "field 'tilRegisterEmail'", TextInputLayout.class);
    target.etRegisterEmail = ViewBinder.getViewAsType(source, R.id.et_register_email, "field 'etRegisterEmail'", ClearAppCompatEditText.class);
    // The password field's layout is bound as ClearTextInputLayout, while the email field's layout
    // is a plain TextInputLayout.
    target.ctilRegisterPwd = ViewBinder.getViewAsType(source, R.id.ctil_register_pwd, "field 'ctilRegisterPwd'", ClearTextInputLayout.class);
    target.etRegisterPassword = ViewBinder.getViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", AppCompatEditText.class);
    target.llAgreePrivacyPolicy = ViewBinder.getViewAsType(source, R.id.ll_agree_privacy_policy, "field 'llAgreePrivacyPolicy'", LinearLayout.class);
    target.cbPrivacyPolicy = ViewBinder.getViewAsType(source, R.id.cb_privacy_policy, "field 'cbPrivacyPolicy'", CheckBox.class);
    target.tvAgreePrivacyPolicy = ViewBinder.getViewAsType(source, R.id.tv_agree_privacy_policy, "field 'tvAgreePrivacyPolicy'", LinkTextView.class);
    target.llAgreeSubscribeEmail = ViewBinder.getViewAsType(source, R.id.ll_agree_subscribe_email, "field 'llAgreeSubscribeEmail'", LinearLayout.class);
    target.cbSubscribeEmail = ViewBinder.getViewAsType(source, R.id.cb_subscribe_email, "field 'cbSubscribeEmail'", CheckBox.class);
    target.btRegister = ViewBinder.getViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
    target.tvSignIn = ViewBinder.getViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.tvBack = ViewBinder.getViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ltvThirdPrivacyPolicy = ViewBinder.getViewAsType(source, R.id.ltv_third_privacy_policy, "field 'ltvThirdPrivacyPolicy'", LinkTextView.class);
    // Field name and id differ here: tvGenderLabel is bound from tv_gender_text.
    target.tvGenderLabel = ViewBinder.getViewAsType(source, R.id.tv_gender_text, "field 'tvGenderLabel'", TextView.class);
    target.etRegisterGender = ViewBinder.getViewAsType(source, R.id.et_register_gender, "field 'etRegisterGender'", AppCompatEditText.class);
    target.textPictureText = ViewBinder.getViewAsType(source, R.id.text_picture_text, "field 'textPictureText'", TextView.class);
    target.rvAutomaticCompletion = ViewBinder.getViewAsType(source, R.id.rv_automatic_completion, "field 'rvAutomaticCompletion'", RecyclerView.class);
    // The field holds the ViewStub itself; once a stub is inflated it is removed from the
    // hierarchy, so this reference then points to the detached stub, not to the inflated layout.
    target.vsCollegeStudentDiscount = ViewBinder.getViewAsType(source, R.id.vs_college_student_discount, "field 'vsCollegeStudentDiscount'", ViewStub.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding drops its fragment reference while the
    // local copy is still used below.
    this.target = null;

    // All 18 fields are set to null so the fragment stops holding views from a destroyed layout.
    target.tilRegisterEmail = null;
    target.etRegisterEmail = null;
    target.ctilRegisterPwd = null;
    target.etRegisterPassword = null;
    target.llAgreePrivacyPolicy = null;
    target.cbPrivacyPolicy = null;
    target.tvAgreePrivacyPolicy = null;
    target.llAgreeSubscribeEmail = null;
    target.cbSubscribeEmail = null;
    target.btRegister = null;
    target.tvSignIn = null;
    target.tvBack = null;
    target.ltvThirdPrivacyPolicy = null;
    target.tvGenderLabel = null;
    target.etRegisterGender = null;
    target.textPictureText = null;
    target.rvAutomaticCompletion = null;
    target.vsCollegeStudentDiscount = null;
  }
}
