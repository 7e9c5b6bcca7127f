package com.jalrirex.framework.module.account.fragment;

import static org.junit.Assert.assertTrue;

import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.remote.model.UserManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import response.LoginResponse;

/**
 * 测试里的登录：经 user/sign 登录替身后端的用户 Amy 并由 UserManager 与 LoginManager 保存（同登录页）
 */
public final class AccountSignIn {
    private AccountSignIn() {
    }

    public static void signIn() throws Exception {
        RequestParam login = new RequestParam();
        login.put("email", "amy@example.com");
        login.put("password", "secret123");
        ApiResult<LoginResponse> signed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.userApi().signIn(login.createRequestBody(), continuation));
        assertTrue(UserManager.getInstance().saveUser(signed.result.resolveReturnInfo()));
        // 同登录页（BaseLoginFragment.onLoginSuccess）：订单详情、聊天的访客等经 LoginManager 读取登录用户
        LoginManager.getInstance().saveUser(signed.result.resolveReturnInfo());
    }
}
