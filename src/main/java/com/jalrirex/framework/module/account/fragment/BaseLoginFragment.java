package com.jalrirex.framework.module.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.jalrirex.R;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.bean.address.PhoneLoginCountryBean;
import com.jalrirex.framework.event.LoginEvent;
import com.jalrirex.framework.module.account.dialog.ThirdLoginPromptDialog;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.ApiSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.util.EventHub;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import response.LoginResponse;

/**
 * 登录页与注册页的公共部分：登录成功后保存用户并带 RESULT_OK 返回调用方；
 * Facebook / Google / VK 第三方登录（失败时以 ThirdLoginPromptDialog 提示）；手机号国家切换事件。
 */
public abstract class BaseLoginFragment extends BaseFragment {
    public static final int REQUEST_GOOGLE_SIGN_IN = 9001;

    public CallbackManager callbackManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventHub.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventHub.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindThirdLogin(view, R.id.iv_facebook_login);
        bindThirdLogin(view, R.id.iv_google_login);
        bindThirdLogin(view, R.id.iv_vk_login);
    }

    private void bindThirdLogin(View root, int id) {
        View button = root.findViewById(id);
        if (button != null) {
            button.setOnClickListener(this::onThirdLoginClick);
        }
    }

    /**
     * 手机号登录选择的国家（PhoneLoginSelectCountryAdapter 选中后发出）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void swichPhoneCountry(PhoneLoginCountryBean country) {
        onPhoneCountryChanged(country);
    }

    public void onPhoneCountryChanged(PhoneLoginCountryBean country) {
    }

    private void onThirdLoginClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_facebook_login) {
            loginWithFacebook();
        } else if (id == R.id.iv_google_login) {
            startActivityForResult(GoogleSignIn.getClient(requireActivity(),
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
                    .getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
        } else if (id == R.id.iv_vk_login) {
            VK.login(requireActivity(), Collections.singletonList(VKScope.EMAIL));
        }
    }

    private void loginWithFacebook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                RequestParam param = new RequestParam();
                param.put("access_token", result.getAccessToken().getToken());
                param.put("facebook_id", result.getAccessToken().getUserId());
                requestLogin(ApiClient.userApi().facebookLoginRx(param.createRequestBody()));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showThirdLoginFailed(error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (!task.isSuccessful()) {
                showThirdLoginFailed(task.getException().getMessage());
                return;
            }
            GoogleSignInAccount account = task.getResult();
            RequestParam param = new RequestParam();
            param.put("id_token", account.getIdToken());
            param.put("email", account.getEmail());
            requestLogin(ApiClient.userApi().googleLoginRx(param.createRequestBody()));
            return;
        }
        VK.onActivityResult(requestCode, resultCode, data, new VKAuthCallback() {
            @Override
            public void onLogin(VKAccessToken token) {
                RequestParam param = new RequestParam();
                param.put("access_token", token.getAccessToken());
                param.put("vk_id", String.valueOf(token.getUserId()));
                param.put("email", token.getEmail());
                requestLogin(ApiClient.userApi().vkLoginRx(param.createRequestBody()));
            }

            @Override
            public void onLoginFailed(int errorCode) {
                showThirdLoginFailed(getString(R.string.third_login_failed));
            }
        });
    }

    /**
     * 第三方登录失败：提示框显示原因
     */
    public void showThirdLoginFailed(String message) {
        if (!isAdded()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ThirdLoginPromptDialog.EXTRA_TITLE, message);
        ThirdLoginPromptDialog dialog = new ThirdLoginPromptDialog();
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), ThirdLoginPromptDialog.class.getSimpleName());
    }

    /**
     * 登录/注册请求：成功时保存用户并返回，失败时提示接口的信息
     */
    public void requestLogin(Observable<ApiResult<LoginResponse>> request) {
        request(request, response -> {
            LoginResponse login = response.result;
            UserBean user = login == null ? null : login.resolveReturnInfo();
            if (response.isSuccess() && user != null && login.getCode() == 0) {
                onLoginSuccess(user);
            } else {
                showMessage(login != null && login.getMsg() != null ? login.getMsg() : response.getMsg());
            }
        });
    }

    /**
     * 在后台发出请求，回到主线程把结果交给 onSuccess；请求出错时提示
     */
    public <T> void request(Observable<T> request, Consumer<T> onSuccess) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<T>(getContext(), true) {
                    @Override
                    public void onSuccess(T response) {
                        if (isAdded()) {
                            onSuccess.accept(response);
                        }
                    }
                });
    }

    /**
     * 保存登录用户，通知各页面刷新，带 RESULT_OK 关闭登录页
     */
    public void onLoginSuccess(UserBean user) {
        UserManager.getInstance().saveUser(user);
        // 订单详情等页面经 LoginManager 读取登录用户（"user"）
        com.jalrirex.framework.remote.model.LoginManager.getInstance().saveUser(user);
        // 各统计渠道记下登录用户
        UserManager.getInstance().updateLogin(true);
        EventHub.getDefault().post(new LoginEvent(true));
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void showMessage(String message) {
        if (getContext() != null && message != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
