package com.jalrirex.framework.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.account.dialog.ThirdLoginPromptDialog;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.remote.model.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackEnd;

/**
 * 登录页：如调用方（MyCouponFragment、CommunityMessagesActivity 等）以 startActivityForResult 打开，
 * 登录或注册成功后保存用户并以 RESULT_OK 关闭；空邮箱、密码错误、第三方登录被拒时提示。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    public static LoginActivity start() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    public static void signIn(LoginActivity activity, String email, String password) {
        ((TextView) activity.findViewById(R.id.et_login_email)).setText(email);
        ((TextView) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_email_login).performClick();
    }

    @Test
    public void signInKeepsTheUserAndReturnsOk() throws Exception {
        LoginActivity activity = start();
        signIn(activity, "amy@example.com", "secret123");
        StandInBackEnd.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("2001", UserManager.getInstance().getUserId());
        assertTrue(LoginManager.getInstance().isUserValid());
    }

    @Test
    public void registerSignsTheNewUserIn() throws Exception {
        LoginActivity activity = AccountSignIn.register("ben@example.com");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("ben@example.com", UserManager.getInstance().getEmail());
    }

    @Test
    public void emptyEmailIsAskedFor() {
        LoginActivity activity = start();
        signIn(activity, "", "secret123");

        TextInputLayout email = activity.findViewById(R.id.til_login_email);
        assertEquals("Please enter your email address", String.valueOf(email.getError()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheAnswer() throws Exception {
        LoginActivity activity = start();
        signIn(activity, "amy@example.com", "wrong");
        StandInBackEnd.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void refusedFacebookSignInIsShown() {
        LoginActivity activity = start();
        activity.findViewById(R.id.iv_facebook_login).performClick();
        ShadowLooper.idleMainLooper();

        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_frame_content).getChildFragmentManager()
                .findFragmentByTag(ThirdLoginPromptDialog.class.getSimpleName());
        TextView title = prompt.getDialog().findViewById(R.id.tv_title);
        assertEquals("Facebook sign-in is not available", title.getText().toString());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
