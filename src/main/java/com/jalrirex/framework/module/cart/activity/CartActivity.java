package com.jalrirex.framework.module.cart.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.cart.fragement.ShoppingCartFragment;

/**
 * 购物车页面的宿主（CartManager.startCartActivity 启动）。
 * 参数：anim_x / anim_y（打开动画起点）、anim_open、ExtraKeys.SOURCE（来源页面）。
 */
public class CartActivity extends ZFBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new ShoppingCartFragment());
    }
}
