package com.jalrirex.framework.module.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrirex.R;
import com.jalrirex.framework.bean.address.PhoneLoginCountryBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.adapter.PhoneLoginSelectCountryAdapter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.widget.ClearAppCompatEditText;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.util.EventHub;
import com.jalrirex.util.ImageLoader;
import com.jalrirex.view.widget.ClearTextInputLayout;

/**
 * 登录页：邮箱 + 密码登录、手机号 + 验证码登录（国家选择）、忘记密码、游客登录，可切换到注册页
 */
public class LoginFragment extends BaseLoginFragment {
    public ConstraintLayout csLogin;
    public ClearAppCompatEditText etLoginEmail;
    public Button btnEmailLogin;
    public Button btnPhoneLogin;
    public TextView tvMultiView;
    public TextView tvPhoneEmailForgetPsw;
    public TextInputLayout tilLoginEmail;
    public TextView tv_sign_in;
    public TextView tv_back;
    public ClearTextInputLayout del_edit_pwd;
    public AppCompatEditText etLoginPassword;
    public RecyclerView rvAutomaticCompletion;
    public TextView text_picture_text;
    public LinearLayout llPhoneLogin;
    public RatioImageView ivCountry;
    public AppCompatTextView tvCountryName;
    public AppCompatTextView tvPhoneCode;
    public View viewPhoneLogin;
    public TextInputLayout tilPhoneLogin;
    public ClearAppCompatEditText etPhoneLogin;
    public TextInputLayout tilPhoneVerify;
    public AppCompatEditText etPhoneVerify;
    public ImageView ivClearVerify;
    public TextView tvPhoneVerify;
    public Group gpEmail;
    public Group gpPhone;

    /** 是否为手机号登录 */
    public boolean phoneLogin;
    public PhoneLoginCountryBean phoneCountry;
    public AlertDialog countryDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // 退出登录时保留了登录邮箱，下次登录时填入
        etLoginEmail.setText(UserManager.getInstance().getEmailIfLoggedIn(true));
        btnEmailLogin.setOnClickListener(v -> signIn());
        btnPhoneLogin.setOnClickListener(v -> switchLoginWay(!phoneLogin));
        tvPhoneEmailForgetPsw.setOnClickListener(v -> forgetPassword());
        tvMultiView.setOnClickListener(v -> ((LoginActivity) requireActivity()).showRegister(null));
        tv_back.setOnClickListener(v -> requireActivity().finish());
        llPhoneLogin.setOnClickListener(v -> showCountryPicker());
        tvPhoneVerify.setOnClickListener(v -> sendVerifyCode());
        ivClearVerify.setOnClickListener(v -> etPhoneVerify.setText(""));
        view.findViewById(R.id.tv_guest_login).setOnClickListener(v -> guestLogin());
        switchLoginWay(false);
    }

    /** 切换邮箱登录 / 手机号登录 */
    public void switchLoginWay(boolean phone) {
        phoneLogin = phone;
        gpEmail.setVisibility(phone ? View.GONE : View.VISIBLE);
        gpPhone.setVisibility(phone ? View.VISIBLE : View.GONE);
        btnPhoneLogin.setText(phone ? R.string.login_with_email : R.string.login_with_phone);
    }

    private static String text(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    public void signIn() {
        tilLoginEmail.setError(null);
        del_edit_pwd.setError(null);
        tilPhoneLogin.setError(null);
        tilPhoneVerify.setError(null);
        RequestParam param = new RequestParam();
        if (phoneLogin) {
            String phone = text(etPhoneLogin);
            String code = text(etPhoneVerify);
            if (TextUtils.isEmpty(phone)) {
                tilPhoneLogin.setError(getString(R.string.login_phone_empty));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                tilPhoneVerify.setError(getString(R.string.login_verify_code_empty));
                return;
            }
            param.put("phone", phone);
            param.put("region_code", phoneCountry == null ? "" : phoneCountry.region_code);
            param.put("verify_code", code);
        } else {
            String email = requireEmail();
            String password = text(etLoginPassword);
            if (email == null) {
                return;
            }
            if (TextUtils.isEmpty(password)) {
                del_edit_pwd.setError(getString(R.string.login_password_empty));
                return;
            }
            param.put("email", email);
            param.put("password", password);
        }
        requestLogin(ApiClient.userApi().signInRx(param.createRequestBody()));
    }

    /** 填写的邮箱；为空时在输入框下提示并返回 null */
    private String requireEmail() {
        String email = text(etLoginEmail);
        if (TextUtils.isEmpty(email)) {
            tilLoginEmail.setError(getString(R.string.login_email_empty));
            return null;
        }
        return email;
    }

    /** 忘记密码：向填写的邮箱发送重置邮件 */
    public void forgetPassword() {
        String email = requireEmail();
        if (email == null) {
            return;
        }
        RequestParam param = new RequestParam();
        param.put("email", email);
        request(ApiClient.userApi().forgetPasswordRx(param.createRequestBody()),
                response -> showMessage(response.result != null ? response.result.msg : response.getMsg()));
    }

    /** 游客登录：以填写的邮箱登录 */
    public void guestLogin() {
        String email = requireEmail();
        if (email == null) {
            return;
        }
        RequestParam param = new RequestParam();
        param.put("email", email);
        request(ApiClient.userApi().guestLoginRx(param.createRequestBody()), response -> {
            if (response.isSuccess() && response.result != null && response.result.user_info != null) {
                onLoginSuccess(response.result.user_info);
            } else {
                showMessage(response.getMsg());
            }
        });
    }

    /** 手机号登录：向填写的手机号发送验证码 */
    public void sendVerifyCode() {
        String phone = text(etPhoneLogin);
        if (TextUtils.isEmpty(phone)) {
            tilPhoneLogin.setError(getString(R.string.login_phone_empty));
            return;
        }
        RequestParam param = new RequestParam();
        param.put("phone", phone);
        param.put("region_code", phoneCountry == null ? "" : phoneCountry.region_code);
        request(ApiClient.commonApi().sendVerifyCodeRx(param.createRequestBody()), response -> showMessage(response.getMsg()));
    }

    /** 手机号登录的国家列表（新兴市场国家），选中后经 EventBus 切换 */
    public void showCountryPicker() {
        request(ApiClient.addressApi().requestEmergingCountry(new RequestParam().createRequestBody()), response -> {
            if (response.result == null || response.result.returnInfo == null) {
                return;
            }
            PhoneLoginSelectCountryAdapter adapter = new PhoneLoginSelectCountryAdapter(requireContext(), response.result.returnInfo);
            adapter.selectedCountry = phoneCountry;
            adapter.setCountrySelectListener(country -> EventHub.getDefault().post(country));
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(adapter);
            countryDialog = new AlertDialog.Builder(requireContext()).setView(list).show();
        });
    }

    @Override
    public void onPhoneCountryChanged(PhoneLoginCountryBean country) {
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
        if (country == null || tvCountryName == null) {
            return;
        }
        phoneCountry = country;
        tvCountryName.setText(country.region_name);
        tvPhoneCode.setText(country.region_code);
        if (!TextUtils.isEmpty(country.icon)) {
            ImageLoader.with(getContext()).url(country.icon).into(ivCountry).show();
        }
    }
}
