package com.jalrirex.framework.module.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrirex.R;
import com.jalrirex.enums.UserGender;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.widget.ClearAppCompatEditText;
import com.jalrirex.view.widget.ClearTextInputLayout;
import com.jalrirex.view.widget.LinkTextView;

/**
 * 注册页：邮箱、密码、性别，同意隐私政策后注册，可选订阅邮件；注册成功即登录
 */
public class RegisterFragment extends BaseLoginFragment {
    /** 参数：预先填入的邮箱（游客设置密码时） */
    public static final String ARG_EMAIL = "email";

    public TextInputLayout tilRegisterEmail;
    public ClearAppCompatEditText etRegisterEmail;
    public ClearTextInputLayout ctilRegisterPwd;
    public AppCompatEditText etRegisterPassword;
    public LinearLayout llAgreePrivacyPolicy;
    public CheckBox cbPrivacyPolicy;
    public LinkTextView tvAgreePrivacyPolicy;
    public LinearLayout llAgreeSubscribeEmail;
    public CheckBox cbSubscribeEmail;
    public Button btRegister;
    public TextView tvSignIn;
    public TextView tvBack;
    public LinkTextView ltvThirdPrivacyPolicy;
    public TextView tvGenderLabel;
    public AppCompatEditText etRegisterGender;
    public TextView textPictureText;
    public RecyclerView rvAutomaticCompletion;
    public ViewStub vsCollegeStudentDiscount;

    public UserGender gender;

    public static RegisterFragment newInstance(String email) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(ARG_EMAIL))) {
            etRegisterEmail.setText(getArguments().getString(ARG_EMAIL));
        }
        etRegisterGender.setOnClickListener(v -> selectGender());
        btRegister.setOnClickListener(v -> register());
        tvSignIn.setOnClickListener(v -> ((LoginActivity) requireActivity()).showLogin());
        tvBack.setOnClickListener(v -> requireActivity().finish());
    }

    /** 选择性别 */
    public void selectGender() {
        UserGender[] genders = UserGender.values();
        String[] names = new String[genders.length];
        for (int i = 0; i < genders.length; i++) {
            names[i] = getString(genders[i].sexResId);
        }
        new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> {
                    gender = genders[which];
                    etRegisterGender.setText(names[which]);
                })
                .show();
    }

    private static String text(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    public void register() {
        tilRegisterEmail.setError(null);
        ctilRegisterPwd.setError(null);
        String email = text(etRegisterEmail);
        String password = text(etRegisterPassword);
        if (TextUtils.isEmpty(email)) {
            tilRegisterEmail.setError(getString(R.string.login_email_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ctilRegisterPwd.setError(getString(R.string.login_password_empty));
            return;
        }
        if (!cbPrivacyPolicy.isChecked()) {
            showMessage(getString(R.string.register_agree_privacy_policy));
            return;
        }
        RequestParam param = new RequestParam();
        param.put("email", email);
        param.put("password", password);
        param.put("sex", gender == null ? UserGender.PRIVACY.gender : gender.gender);
        param.put("is_subscribe", cbSubscribeEmail.isChecked() ? 1 : 0);
        requestLogin(ApiClient.userApi().registerRx(param.createRequestBody()));
    }
}
