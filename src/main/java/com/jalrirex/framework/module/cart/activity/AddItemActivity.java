package com.jalrirex.framework.module.cart.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 凑单（加购商品）页的宿主。
 */
public class AddItemActivity extends ZFBaseFragmentActivity {
}
