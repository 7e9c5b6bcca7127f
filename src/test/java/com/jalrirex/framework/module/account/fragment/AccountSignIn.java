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
 * 测试里的登录：经 user/sign 登录替身后端的用户 Amy 并由 UserManager 与 LoginManager 保存（同登录页）；登录后下单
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

    /** 已登录的用户把商品 101 加入购物车并下单（cart/done，同结算页的下单），订单未支付 */
    public static void placeOrder() throws Exception {
        RequestParam add = new RequestParam();
        add.put("goods_id", "101");
        add.put("num", 1);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.getCartService().addToCart(add.createRequestBody(), continuation));
        RequestParam done = new RequestParam();
        done.put("pay_code", "Online");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.getCartService().checkoutDone(done.createRequestBody(), continuation));
    }
}
