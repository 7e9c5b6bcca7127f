package com.jalrirex.framework.module.order.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.order.fragment.TrackFragment;

/**
 * 物流页的宿主（订单详情启动）：调用方传入各包裹的物流 "tracking_info_entity"，作为 TrackFragment 的参数。
 */
public class TrackingActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new TrackFragment());
    }
}
