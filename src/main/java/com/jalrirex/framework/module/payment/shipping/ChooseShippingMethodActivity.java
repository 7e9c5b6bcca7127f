/*
 * Hosts ChooseShippingFragment, filling it from the intent extras when the fragment is first
 * requested. The activity sets its title on creation and saves no instance state. When it
 * finishes, it asks the fragment to post the tax id. An event message with code 71 finishes it.
 */
package com.jalrirex.framework.module.payment.shipping;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.im.sdk.R;
import com.jalrirex.framework.base.ZFBaseActivity;

import common.base.event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配送方式列表
 */
public class ChooseShippingMethodActivity extends ZFBaseActivity {

    public ChooseShippingFragment fragment;

    /**
     * Every finish, whatever triggers it, posts the fragment's tax id after the super call,
     * provided the fragment was created.
     */
    @Override
    public void finish() {
        super.finish();
        if(fragment != null)
            fragment.submitTaxId();
    }

    /**
     * The super call is skipped, so nothing is written to the outgoing state bundle.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.toolbar_shipping_method);
    }

    @Override
    public Fragment createFragment() {
        // The fragment is built and filled only once; later calls return the same instance. A
        // missing selected-method id defaults to 0 and a missing tax id to null.
        if (fragment == null) {
            fragment = new ChooseShippingFragment();
            Bundle data = getIntentExtras();
            boolean isUsingCodPay = data.getBoolean("isUsingCodPay");
            String codCurrency = data.getString("codCurrency");
            int selectedShippingId = data.getInt("currentSelectedShippingMethodId", 0);
            fragment.usingCodPay = isUsingCodPay;
            fragment.selectedShippingId = selectedShippingId;
            fragment.codCurrency = codCurrency;
            fragment.shippingMethods = data.getParcelableArrayList("shipping_method_entity");
            // 是否显示税号
            fragment.showTax = data.getBoolean("showTax");
            fragment.taxId = data.getString("taxId", null);
            fragment.address = data.getParcelable("address");
        }
        return fragment;
    }

    /**
     * Code 71 finishes the activity on the main thread; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull EventMessage eventMessage) {
        switch (eventMessage.code) {
            case 71:
                finish();
                break;
            default:
            break;
        }
    }


}
