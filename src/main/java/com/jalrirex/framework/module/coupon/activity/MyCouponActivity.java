package com.jalrirex.framework.module.coupon.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.coupon.fragment.MyCouponFragment;

/**
 * 我的优惠券页面的宿主：装入 MyCouponFragment（个人中心的优惠券入口与 deep link 类型 COUPON_LIST 打开）
 */
public class MyCouponActivity extends ZFBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), new MyCouponFragment())
                    .commitNow();
        }
    }
}
