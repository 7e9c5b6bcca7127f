package com.jalrirex.framework.module.system.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.util.AfTracker;

import java.util.HashMap;
import java.util.Map;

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
            // 点开推送：AppsFlyer 的推送点击事件（首页展示后才上报，见 DelayedEventTracker）
            Map<String, Object> values = new HashMap<>();
            values.put("af_component_id", extras.getString("pid", ""));
            AfTracker.getInstance().trackEvent(this, getString(R.string.afEvent_CLICK_ON_PUSH_MESSAGE), values);
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(launchIntent);
        finish();
    }
}
