package com.jalrirex.framework.module.setting.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.setting.fragment.SelectExchangesFragment;

/**
 * 币种选择页的宿主（设置页 startActivityForResult 启动，选好后关闭）
 */
public class SelectExchangesActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new SelectExchangesFragment());
    }
}
