package com.jalrirex.framework.module.payment;

import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 结算页的宿主（购物车结算启动）：装入 CheckoutInfoFragment。
 */
public class CheckoutActivity extends ZFBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.checkout_title);
        showFragment(savedInstanceState, new CheckoutInfoFragment());
    }
}
