package com.jalrirex.framework.module.account.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.account.fragment.PointFragment;

/**
 * 积分页面的宿主：装入 PointFragment（个人中心的积分入口打开）
 */
public class PointActivity extends ZFBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), new PointFragment())
                    .commitNow();
        }
    }
}
