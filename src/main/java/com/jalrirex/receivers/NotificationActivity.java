package com.jalrirex.receivers;

import com.jalrirex.framework.module.system.activity.SplashActivity;

/**
 * 应用在前台时点开推送通知：与启动页一样把通知的链接交给首页
 */
public class NotificationActivity extends SplashActivity {
}
