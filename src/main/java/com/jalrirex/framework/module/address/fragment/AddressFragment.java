package com.jalrirex.framework.module.address.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.event.CheckoutUpdateEvent;
import com.jalrirex.framework.event.LogoutEvent;
import com.jalrirex.framework.module.address.activity.AddOrEditAddressActivity;
import com.jalrirex.framework.module.address.adapter.SelectAddressAdapter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.ApiSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.AddressManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收货地址列表（AddressActivity）：列出用户的地址，设为默认、编辑、删除、新增。
 * operationType 为 1 时是选择地址：点选一条地址后带着它（"address"）返回调用方。
 */
public class AddressFragment extends ZFBaseFragment {

    public static final int REQUEST_ADD_OR_EDIT = 0x201;

    public int operationType;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public View addButton;
    public SelectAddressAdapter adapter;
    public final List<AddressListBean.AddressBean> addressList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_address_12a;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            operationType = getArguments().getInt("operationType", 0);
        }
        recyclerView = findViewById(R.id.rv_address);
        emptyText = findViewById(R.id.tv_address_empty);
        addButton = findViewById(R.id.btn_add_address);

        adapter = new SelectAddressAdapter(this, addressList);
        adapter.setSelectedAddressId(getArguments() != null ? getArguments().getString("address_id", "") : "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(v -> startActivityForResult(AddOrEditAddressActivity.createIntent(mContext, null), REQUEST_ADD_OR_EDIT));

        statusView.showLoading();
        requestAddressList();
    }

    @Override
    public void onRetry() {
        statusView.showLoading();
        requestAddressList();
    }

    //请求地址列表
    public final void requestAddressList() {
        ApiClient.addressApi()
                .requestAddressList(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse<AddressListBean>>(mContext, false) {
                    @Override
                    public void onSuccess(ApiResponse<AddressListBean> response) {
                        if (!response.isSuccess()) {
                            statusView.showError();
                            return;
                        }
                        showAddressList(response.result != null ? response.result.getAddressList() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        statusView.showError();
                    }
                });
    }

    public final void showAddressList(List<AddressListBean.AddressBean> list) {
        statusView.showContent();
        addressList.clear();
        if (list != null) {
            addressList.addAll(list);
        }
        if (operationType != 1) {
            //管理地址时单选框标出默认地址
            adapter.setSelectedAddressId("");
            for (AddressListBean.AddressBean bean : addressList) {
                if (bean.isDefault()) {
                    adapter.setSelectedAddressId(bean.address_id);
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(addressList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    //编辑地址
    public void editAddress(AddressListBean.AddressBean address) {
        startActivityForResult(AddOrEditAddressActivity.createIntent(mContext, address), REQUEST_ADD_OR_EDIT);
    }

    //删除地址：确认后删除
    public void deleteAddress(AddressListBean.AddressBean address) {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.address_delete_confirm_12a)
                .setPositiveButton(R.string.confirm, (dialog, which) -> requestDeleteAddress(address))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final void requestDeleteAddress(AddressListBean.AddressBean address) {
        RequestParam param = new RequestParam();
        param.put("address_id", address.address_id);
        AddressManager.getInstance().deleteAddress(param, new ApiSubscriber<ApiResponse<String>>(mContext, true) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                onAddressChanged(response);
            }
        });
    }

    //选中地址：设为默认地址，选择地址时带着它返回
    public void onAddressSelected(AddressListBean.AddressBean address) {
        RequestParam param = new RequestParam();
        param.put("address_id", address.address_id);
        AddressManager.getInstance().setDefaultAddress(param, new ApiSubscriber<ApiResponse<String>>(mContext, true) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                if (!onAddressChanged(response)) {
                    return;
                }
                if (operationType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    setResultData(Activity.RESULT_OK, intent);
                    finishActivity();
                }
            }
        });
    }

    private boolean onAddressChanged(ApiResponse<String> response) {
        if (!response.isSuccess()) {
            showMessage(response.msg);
            requestAddressList();
            return false;
        }
        postEvent(new CheckoutUpdateEvent());
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_OR_EDIT && resultCode == Activity.RESULT_OK && operationType == 1 && data != null) {
            //选择地址时，新增或修改的地址直接返回
            setResultData(Activity.RESULT_OK, data);
            finishActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(CheckoutUpdateEvent event) {
        requestAddressList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finishActivity();
    }
}
