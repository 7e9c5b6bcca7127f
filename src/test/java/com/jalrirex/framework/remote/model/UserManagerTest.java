package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import response.LoginResponse;
import response.UserInfoResponse;
import server.StandInBackEnd;

/**
 * 登录：user/sign 返回的用户经 UserManager 保存后，用户 id、邮箱与会话即为后端所给；凭保存的 token 读回用户信息；退出后会话清空
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void signInStoresTheReturnedUser() throws Exception {
        RequestParam login = new RequestParam();
        login.put("email", "amy@example.com");
        login.put("password", "secret123");
        ApiResult<LoginResponse> signed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.userApi().signIn(login.createRequestBody(), continuation));
        UserBean user = signed.result.resolveReturnInfo();
        UserManager manager = UserManager.getInstance();
        assertTrue(manager.saveUser(user));

        assertEquals("2001", manager.getUserId());
        assertEquals("amy@example.com", manager.getEmail());
        assertTrue(manager.hasValidSession());
        assertTrue(manager.isLogin());

        RequestParam info = new RequestParam();
        info.put("token", manager.getToken());
        ApiResult<UserInfoResponse> read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.userApi().getUserInfo(info.createRequestBody(), continuation));
        assertEquals("Amy", read.result.getUserInfo().getFirstname());

        manager.clearSession();
        assertFalse(manager.hasValidSession());
        assertEquals("", manager.getEmail());
    }
}
