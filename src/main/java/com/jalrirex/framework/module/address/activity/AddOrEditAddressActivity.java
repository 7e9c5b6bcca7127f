package com.jalrirex.framework.module.address.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.module.address.fragment.AddOrEditFragment;

/**
 * 新增/编辑收货地址页的宿主：装入 AddOrEditFragment。
 * 修改订单地址（未支付调查、订单详情、deep link ORDER_MODIFY_ADDRESS）传入类型 "type"、订单号 "ORDER_SN" 与 "orderId"；
 * 编辑地址传入 "address"；保存的地址以 RESULT_OK 和 "address" 返回调用方。
 */
public class AddOrEditAddressActivity extends ZFBaseFragmentActivity {

    public static final int REQUEST_EDIT_ADDRESS = 0x202;

    public static void start(Context context, int type, String orderSn, String orderId) {
        Intent intent = new Intent(context, AddOrEditAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ORDER_SN", orderSn);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void startForOrder(Context context, int type, String orderSn, String orderId) {
        start(context, type, orderSn, orderId);
    }

    public static Intent createIntent(Context context, AddressListBean.AddressBean address) {
        Intent intent = new Intent(context, AddOrEditAddressActivity.class);
        if (address != null) {
            intent.putExtra("address", address);
        }
        return intent;
    }

    public static void startEdit(Activity activity, AddressListBean.AddressBean address) {
        activity.startActivityForResult(createIntent(activity, address), REQUEST_EDIT_ADDRESS);
    }

    private AddOrEditFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().hasExtra("address") || getIntent().hasExtra("ORDER_SN") ? R.string.address_edit_title_12a : R.string.address_add_12a);
        fragment = new AddOrEditFragment();
        showFragment(savedInstanceState, fragment);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.isAdded() && fragment.confirmLeave()) {
            return;
        }
        super.onBackPressed();
    }
}
