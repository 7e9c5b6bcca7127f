package com.jalrirex.framework.module.system.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.MainApplication;

/**
 * 点开推送通知后的启动页：记下推送的跳转地址，把通知带来的链接与参数交给首页打开
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.setData(intent.getData());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            launchIntent.putExtras(extras);
            MainApplication.getInstance().setPushData(true, extras.getString("url"));
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(launchIntent);
        finish();
    }
}
