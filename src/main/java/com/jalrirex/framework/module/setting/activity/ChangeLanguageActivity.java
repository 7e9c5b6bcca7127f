package com.jalrirex.framework.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.setting.fragment.ChangeLanguageFragment;

/**
 * 切换语言页的宿主，extras 交给 ChangeLanguageFragment（RESTART_MAIN：切换后是否重新打开首页）
 */
public class ChangeLanguageActivity extends ZFBaseFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeLanguageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new ChangeLanguageFragment());
    }
}
