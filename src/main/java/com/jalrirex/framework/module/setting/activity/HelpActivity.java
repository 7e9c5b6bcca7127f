package com.jalrirex.framework.module.setting.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.setting.fragment.HelpFragment;

/**
 * 帮助页的宿主（设置页的 About 入口启动）
 */
public class HelpActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new HelpFragment());
    }
}
