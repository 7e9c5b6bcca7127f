package com.jalrirex.framework.module.setting.activity;

import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.setting.fragment.SettingsFragment;

/**
 * 设置页的宿主（账户页的设置入口启动），传入的 extras 交给 SettingsFragment（如 _close_activity：退出登录后是否关闭本页）
 */
public class SettingsActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.string_key_3382);
        showFragment(savedInstanceState, new SettingsFragment());
    }
}
