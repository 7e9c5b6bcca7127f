package com.jalrirex.framework.module.cart.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.cart.fragement.SaleFragment;

/**
 * 满减/促销活动商品页的宿主（商品详情页的活动条启动，带 SaleFragment.EXTRA_SALE_TYPE / EXTRA_SALE_ID）：装入 SaleFragment。
 */
public class SaleActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new SaleFragment());
    }
}
