package com.jalrirex.framework.module.address.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 收货地址页的宿主（设置页的地址入口启动）。地址列表界面不在本树中。
 */
public class AddressActivity extends ZFBaseFragmentActivity {
}
