package com.jalrirex.framework.module.account.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.account.fragment.LoginFragment;
import com.jalrirex.framework.module.account.fragment.RegisterFragment;
import com.vk.api.sdk.VK;

/**
 * 登录页的宿主：LoginFragment（登录）与 RegisterFragment（注册）。
 * 参数：tabIndex（1 为注册页）、guest_email（游客设置密码时预先填入的邮箱）、source_page（来源页面）。
 * 登录或注册成功后以 RESULT_OK 关闭。
 */
public class LoginActivity extends ZFBaseFragmentActivity {
    public static final String EXTRA_TAB_INDEX = "tabIndex";
    public static final String EXTRA_GUEST_EMAIL = "guest_email";
    public static final String EXTRA_SOURCE_PAGE = "source_page";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            if (getIntent().getIntExtra(EXTRA_TAB_INDEX, 0) == 1) {
                showRegister(getIntent().getStringExtra(EXTRA_GUEST_EMAIL));
            } else {
                showLogin();
            }
        }
    }

    public void showLogin() {
        showFragment(new LoginFragment());
    }

    public void showRegister(String email) {
        showFragment(RegisterFragment.newInstance(email));
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContainerId(), fragment)
                .commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VK 登录页由 Activity 启动，结果交给当前页面处理
        if (requestCode == VK.AUTH_REQUEST_CODE) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
