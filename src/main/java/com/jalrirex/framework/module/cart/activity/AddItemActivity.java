package com.jalrirex.framework.module.cart.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.cart.fragement.AddItemFragment;

/**
 * 凑单（加购商品）页的宿主（商品详情页的免邮提示启动，不带参数）：装入 AddItemFragment。
 */
public class AddItemActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new AddItemFragment());
    }
}
