package com.jalrirex.framework.module.account.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 登录页的宿主（登录界面本身不在本工程中）。
 */
public class LoginActivity extends AppCompatActivity {
}
