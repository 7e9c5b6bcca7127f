/*
 * Binds twenty-six views of a LoginFragment's layout into the fragment's fields and clears them
 * again. Unlike the account binding, it sets no click listeners, so any handling of these views is
 * left to the fragment. The constructor looks up every id as required and casts it to the field's
 * type. unbind nulls the same fields in the same order and may run only once.
 */
package com.jalrirex.framework.module.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrirex.framework.widget.ClearAppCompatEditText;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.view.widget.ClearTextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind. A null here marks the binding as
     * already released.
     */
    public LoginFragment target;

    /**
     * Runs on the UI thread against the fragment's inflated layout. Every field, including both
     * the email and phone input rows and both Group views, is looked up unconditionally, so the
     * layout must contain all twenty-six ids. A missing id, or a view of another class, fails here
     * with the quoted field name in the message.
     */
    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.csLogin = Utils.findRequiredViewAsType(source, 2131362243, "field 'csLogin'", ConstraintLayout.class);
        target.etLoginEmail = Utils.findRequiredViewAsType(source, 2131362389, "field 'etLoginEmail'", ClearAppCompatEditText.class);
        target.btnEmailLogin = Utils.findRequiredViewAsType(source, 2131361998, "field 'btnEmailLogin'", Button.class);
        target.btnPhoneLogin = Utils.findRequiredViewAsType(source, 2131361999, "field 'btnPhoneLogin'", Button.class);
        target.tvMultiView = Utils.findRequiredViewAsType(source, 2131364073, "field 'tvMultiView'", TextView.class);
        target.tvPhoneEmailForgetPsw = Utils.findRequiredViewAsType(source, 2131363946, "field 'tvPhoneEmailForgetPsw'", TextView.class);
        target.tilLoginEmail = Utils.findRequiredViewAsType(source, 2131363677, "field 'tilLoginEmail'", TextInputLayout.class);
        target.tv_sign_in = Utils.findRequiredViewAsType(source, 2131364267, "field 'tv_sign_in'", TextView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, 2131363832, "field 'tv_back'", TextView.class);
        target.del_edit_pwd = Utils.findRequiredViewAsType(source, 2131362261, "field 'del_edit_pwd'", ClearTextInputLayout.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, 2131362390, "field 'etLoginPassword'", AppCompatEditText.class);
        target.rvAutomaticCompletion = Utils.findRequiredViewAsType(source, 2131363458, "field 'rvAutomaticCompletion'", RecyclerView.class);
        target.text_picture_text = Utils.findRequiredViewAsType(source, 2131363655, "field 'text_picture_text'", TextView.class);
        target.llPhoneLogin = Utils.findRequiredViewAsType(source, 2131363047, "field 'llPhoneLogin'", LinearLayout.class);
        target.ivCountry = Utils.findRequiredViewAsType(source, 2131362742, "field 'ivCountry'", RatioImageView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, 2131363895, "field 'tvCountryName'", AppCompatTextView.class);
        target.tvPhoneCode = Utils.findRequiredViewAsType(source, 2131364144, "field 'tvPhoneCode'", AppCompatTextView.class);
        // viewPhoneLogin is kept as a plain View, so no type check is made on it.
        target.viewPhoneLogin = Utils.findRequiredView(source, 2131364464, "field 'viewPhoneLogin'");
        target.tilPhoneLogin = Utils.findRequiredViewAsType(source, 2131363680, "field 'tilPhoneLogin'", TextInputLayout.class);
        target.etPhoneLogin = Utils.findRequiredViewAsType(source, 2131362401, "field 'etPhoneLogin'", ClearAppCompatEditText.class);
        target.tilPhoneVerify = Utils.findRequiredViewAsType(source, 2131363681, "field 'tilPhoneVerify'", TextInputLayout.class);
        target.etPhoneVerify = Utils.findRequiredViewAsType(source, 2131362402, "field 'etPhoneVerify'", AppCompatEditText.class);
        target.ivClearVerify = Utils.findRequiredViewAsType(source, 2131362729, "field 'ivClearVerify'", ImageView.class);
        target.tvPhoneVerify = Utils.findRequiredViewAsType(source, 2131364149, "field 'tvPhoneVerify'", TextView.class);
        // gpEmail and gpPhone are ConstraintLayout Groups, which change the visibility of their
        // referenced views together. They are bound like any other field here.
        target.gpEmail = Utils.findRequiredViewAsType(source, 2131362501, "field 'gpEmail'", Group.class);
        target.gpPhone = Utils.findRequiredViewAsType(source, 2131362502, "field 'gpPhone'", Group.class);
    }

    /**
     * No listeners were set, so releasing only means nulling the fragment's fields. A second call
     * finds target already null and throws IllegalStateException before touching anything.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csLogin = null;
        target.etLoginEmail = null;
        target.btnEmailLogin = null;
        target.btnPhoneLogin = null;
        target.tvMultiView = null;
        target.tvPhoneEmailForgetPsw = null;
        target.tilLoginEmail = null;
        target.tv_sign_in = null;
        target.tv_back = null;
        target.del_edit_pwd = null;
        target.etLoginPassword = null;
        target.rvAutomaticCompletion = null;
        target.text_picture_text = null;
        target.llPhoneLogin = null;
        target.ivCountry = null;
        target.tvCountryName = null;
        target.tvPhoneCode = null;
        target.viewPhoneLogin = null;
        target.tilPhoneLogin = null;
        target.etPhoneLogin = null;
        target.tilPhoneVerify = null;
        target.etPhoneVerify = null;
        target.ivClearVerify = null;
        target.tvPhoneVerify = null;
        target.gpEmail = null;
        target.gpPhone = null;
    }
}
