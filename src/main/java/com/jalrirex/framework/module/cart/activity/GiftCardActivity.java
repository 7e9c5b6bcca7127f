package com.jalrirex.framework.module.cart.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 礼品卡页的宿主（设置页的礼品卡入口启动）。礼品卡界面（cart/fragement/GiftCardFragment.kt）随购物车模块进来。
 */
public class GiftCardActivity extends ZFBaseFragmentActivity {
}
