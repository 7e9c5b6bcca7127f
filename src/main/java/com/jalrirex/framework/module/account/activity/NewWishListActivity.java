package com.jalrirex.framework.module.account.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.account.fragment.NewWishHomeFragment;
import com.jalrirex.util.ToolbarHost;

/**
 * 心愿单页面的宿主：装入 NewWishHomeFragment，标题栏供其放置标签
 */
public class NewWishListActivity extends ZFBaseFragmentActivity implements ToolbarHost {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), new NewWishHomeFragment())
                    .commitNow();
        }
    }
}
