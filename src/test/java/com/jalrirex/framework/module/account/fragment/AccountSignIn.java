package com.jalrirex.framework.module.account.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.remote.model.UserManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import response.LoginResponse;
import server.StandInBackEnd;

/**
 * 测试里的登录：经 user/sign 登录替身后端的用户 Amy 并由 UserManager 与 LoginManager 保存（同登录页）；登录后下单；经登录页注册新用户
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

    /** 在登录页的注册表单注册一个新用户（user/register），注册成功后登录页保存该用户并关闭 */
    public static LoginActivity register(String email) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup().get();
        click(activity.findViewById(R.id.tv_multi_view));
        ((TextView) activity.findViewById(R.id.et_register_email)).setText(email);
        ((TextView) activity.findViewById(R.id.et_register_password)).setText("pass456");
        click(activity.findViewById(R.id.cb_privacy_policy));
        click(activity.findViewById(R.id.bt_register));
        StandInBackEnd.await(activity::isFinishing);
        return activity;
    }

    private static void click(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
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
