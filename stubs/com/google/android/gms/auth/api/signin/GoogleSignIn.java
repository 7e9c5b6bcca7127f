package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms:play-services-auth, not on Maven
 * Central): sign-in is not rebuilt. The result of the sign-in screen is refused unless a test's own
 * call {@link #letNextSignInThrough} hands out an account.
 */
public final class GoogleSignIn {
    private static GoogleSignInAccount nextAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = nextAccount;
        nextAccount = null;
        if (account == null) {
            return new Task<>(null, new Exception("Google sign-in is not available"));
        }
        return new Task<>(account, null);
    }

    /** 仅供测试：让下一次 Google 登录以此账号成功 */
    public static void letNextSignInThrough(GoogleSignInAccount account) {
        nextAccount = account;
    }
}
