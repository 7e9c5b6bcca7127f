package com.jalrirex.framework.module.address.activity;

import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.address.fragment.AddressFragment;

/**
 * 收货地址页的宿主（设置页的地址入口启动）：装入 AddressFragment；启动参数 operationType（1 为选择地址）、
 * address_id（已选地址）交给碎片，选择地址时以 RESULT_OK 和 "address" 返回。
 */
public class AddressActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_shop_address);
        showFragment(savedInstanceState, new AddressFragment());
    }
}
