package com.jalrirex.framework.module.address.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.address.CountryNew;
import com.jalrirex.bean.response.address.EditAddressResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.bean.SmartCorrectAddressBean;
import com.jalrirex.framework.bean.address.AddressRuleBean;
import com.jalrirex.framework.bean.address.CountryRegionCountry;
import com.jalrirex.framework.bean.address.CountryRegionResponse;
import com.jalrirex.framework.bean.address.OmsOrderAddressBean;
import com.jalrirex.framework.bean.address.OrderChangeAddressBean;
import com.jalrirex.framework.bean.address.SmartAddressBean;
import com.jalrirex.framework.event.CheckoutUpdateEvent;
import com.jalrirex.framework.event.LogoutEvent;
import com.jalrirex.framework.module.address.activity.SearchSmartActivity;
import com.jalrirex.framework.module.address.adapter.SelectPopAdapter;
import com.jalrirex.framework.module.address.adapter.SmartAddressCorrectAdapter;
import com.jalrirex.framework.module.address.widget.CountryRegionTabLayout1;
import com.jalrirex.framework.module.address.widget.RegionPagerAdapter;
import com.jalrirex.framework.module.address.widget.ValidationRulesInputLayout;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.ApiSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.AddressManager;
import com.jalrirex.framework.remote.model.AddressManagerListener;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.widget.ClearAppCompatEditText;
import com.jalrirex.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新增/编辑收货地址（AddOrEditAddressActivity）：国家从列表中选，州/省与城市分页选（CountryRegionTabLayout1），各输入项按该国家的地址规则（address/get_address_rule）
 * 校验，错误或空的项显示其规则的提示；街道可经地址联想（SearchSmartActivity）填写。保存前校验地址（address/check_shipping_address），
 * 有建议地址时让用户在原地址与建议地址中选择；保存后带着地址（"address"）返回调用方。
 * 带订单号（ORDER_SN）时修改该订单的收货地址：先取订单地址（AddressManager.checkOrderAddress），保存后打开订单详情。
 */
public class AddOrEditFragment extends ZFBaseFragment implements AddressManagerListener {

    public AddressListBean.AddressBean address;//编辑的地址，新增时为 null
    public String orderSn;
    public String orderId;
    public int orderType;

    public TextView countryText;
    public ValidationRulesInputLayout firstNameLayout, lastNameLayout, emailLayout, telLayout, address1Layout,
            address2Layout, provinceLayout, cityLayout, zipcodeLayout;
    public AppCompatEditText firstNameEdit, lastNameEdit, telEdit, address1Edit, address2Edit, provinceEdit, cityEdit, zipcodeEdit;
    public ClearAppCompatEditText emailEdit;
    public TextView searchAddressText;
    public CheckBox defaultCheck;
    public View saveButton;
    public List<ValidationRulesInputLayout> inputLayouts;

    public final List<CountryNew> countries = new ArrayList<>();
    public CountryNew country;//选中的国家
    public String pendingCountryCode;//待选中的国家（编辑的地址、订单地址或当前站点）
    public final List<CountryRegionCountry> regions = new ArrayList<>();//国家的州/省
    public final List<CountryRegionCountry> cities = new ArrayList<>();//选中州/省的城市
    public AlertDialog regionDialog;
    public CountryRegionTabLayout1 regionTabs;
    public ViewPager2 regionPager;
    public RegionPagerAdapter regionPagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_or_edit_address_12a;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            address = args.getParcelable("address");
            orderSn = args.getString("ORDER_SN");
            orderId = args.getString("orderId");
            orderType = args.getInt("type", 0);
        }
        countryText = findViewById(R.id.tv_country);
        firstNameLayout = findViewById(R.id.til_firstname);
        lastNameLayout = findViewById(R.id.til_lastname);
        emailLayout = findViewById(R.id.til_email);
        telLayout = findViewById(R.id.til_tel);
        address1Layout = findViewById(R.id.til_address1);
        address2Layout = findViewById(R.id.til_address2);
        provinceLayout = findViewById(R.id.til_province);
        cityLayout = findViewById(R.id.til_city);
        zipcodeLayout = findViewById(R.id.til_zipcode);
        firstNameEdit = findViewById(R.id.et_firstname);
        lastNameEdit = findViewById(R.id.et_lastname);
        emailEdit = findViewById(R.id.et_email);
        telEdit = findViewById(R.id.et_tel);
        address1Edit = findViewById(R.id.et_address1);
        address2Edit = findViewById(R.id.et_address2);
        provinceEdit = findViewById(R.id.et_province);
        cityEdit = findViewById(R.id.et_city);
        zipcodeEdit = findViewById(R.id.et_zipcode);
        searchAddressText = findViewById(R.id.tv_search_address);
        defaultCheck = findViewById(R.id.cb_default_address);
        saveButton = findViewById(R.id.btn_save_address);
        inputLayouts = Arrays.asList(firstNameLayout, lastNameLayout, emailLayout, telLayout, address1Layout,
                address2Layout, provinceLayout, cityLayout, zipcodeLayout);

        if (isOrderAddress()) {
            //修改订单地址：没有邮箱与默认地址
            emailLayout.setVisibility(View.GONE);
            defaultCheck.setVisibility(View.GONE);
        }
        fillAddress();

        countryText.setOnClickListener(v -> showCountryList());
        provinceEdit.setOnClickListener(v -> showRegionList());
        searchAddressText.setOnClickListener(v -> SearchSmartActivity.startForResult(this,
                country != null ? country.region_code : "", AddressManager.getInstance().getTrimmedText(address1Edit)));
        saveButton.setOnClickListener(v -> saveAddress());

        requestCountryList();
        if (isOrderAddress()) {
            AddressManager.getInstance().setOnAddressManagerListener(this);
            AddressManager.getInstance().checkOrderAddress(getActivity(), orderSn, orderType);
        }
    }

    public final boolean isOrderAddress() {
        return StringUtils.isNotEmpty(orderSn);
    }

    //编辑的地址填入表单；新增时填入用户的邮箱
    private void fillAddress() {
        if (address == null) {
            pendingCountryCode = MainApplication.getCountryCode();
            if (!LoginManager.getInstance().isEmailEmpty()) {
                emailEdit.setText(LoginManager.getInstance().getUserEmail());
            }
            return;
        }
        pendingCountryCode = address.country_code;
        firstNameEdit.setText(address.firstname);
        lastNameEdit.setText(address.lastname);
        emailEdit.setText(address.email);
        telEdit.setText(address.tel);
        address1Edit.setText(address.addressline1);
        address2Edit.setText(address.addressline2);
        provinceEdit.setText(address.province);
        cityEdit.setText(address.city);
        zipcodeEdit.setText(address.zipcode);
        defaultCheck.setChecked(address.isDefault());
    }

    @Override
    public void onOrderAddressLoading() {
        statusView.showLoading();
    }

    @Override
    public void onOrderAddressLoaded(OmsOrderAddressBean.OmsAddressInfo info) {
        statusView.showContent();
        firstNameEdit.setText(info.firstname);
        lastNameEdit.setText(info.lastname);
        telEdit.setText(info.tel);
        address1Edit.setText(info.address);
        address2Edit.setText(info.address2);
        provinceEdit.setText(info.province);
        cityEdit.setText(info.city);
        zipcodeEdit.setText(info.zipcode);
        pendingCountryCode = info.country_code;
        if (!countries.isEmpty()) {
            selectCountry(findCountry(pendingCountryCode), false);
        }
    }

    //国家列表
    public final void requestCountryList() {
        AddressManager.getInstance().requestCountryList(new ApiSubscriber<ApiResult<List<CountryNew>>>(mContext, true) {
            @Override
            public void onSuccess(ApiResult<List<CountryNew>> response) {
                if (!isAdded() || response.result == null || response.result.isEmpty()) {
                    return;
                }
                countries.clear();
                countries.addAll(response.result);
                selectCountry(findCountry(pendingCountryCode), false);
            }
        });
    }

    private CountryNew findCountry(String countryCode) {
        for (CountryNew item : countries) {
            if (item.region_code != null && item.region_code.equalsIgnoreCase(countryCode)) {
                return item;
            }
        }
        return countries.get(0);
    }

    //选中国家：取该国家的地址规则与省/州列表
    public final void selectCountry(CountryNew selected, boolean clearRegion) {
        country = selected;
        countryText.setText(selected.region_name);
        if (clearRegion) {
            provinceEdit.setText("");
            cityEdit.setText("");
            zipcodeEdit.setText("");
        }
        requestAddressRule(selected.region_code);
        requestRegionList(selected.region_code);
    }

    public final void requestAddressRule(String countryCode) {
        RequestParam param = new RequestParam();
        param.put("country_code", countryCode);
        ApiClient.addressApi()
                .getAddressRuleRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ApiSubscriber<ApiResult<AddressRuleBean>>(mContext, false) {
                    @Override
                    public void onSuccess(ApiResult<AddressRuleBean> response) {
                        if (response.isSuccess() && response.result != null) {
                            for (ValidationRulesInputLayout layout : inputLayouts) {
                                layout.setRuleData(response.result.rules);
                            }
                        }
                    }
                });
    }

    public final void requestRegionList(String countryCode) {
        AddressManager.getInstance().requestRegionList(countryCode, "", "", "", new ApiSubscriber<ApiResult<CountryRegionResponse>>(mContext, false) {
            @Override
            public void onSuccess(ApiResult<CountryRegionResponse> response) {
                regions.clear();
                if (response.result != null && response.result.getList() != null) {
                    regions.addAll(response.result.getList());
                }
                //有省/州列表时从列表中选，否则手动输入
                provinceEdit.setFocusable(regions.isEmpty());
                provinceEdit.setFocusableInTouchMode(regions.isEmpty());
            }
        });
    }

    public final void showCountryList() {
        if (countries.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (CountryNew item : countries) {
            names.add(item.region_name);
        }
        showSelectList(names, countries.indexOf(country), position -> selectCountry(countries.get(position), true));
    }

    //州/省与城市：分页选择，地区标签（CountryRegionTabLayout1）随页切换
    public final void showRegionList() {
        if (regions.isEmpty()) {
            return;
        }
        AddressManager.getInstance().hideKeyboard(getActivity());
        View content = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_region_12a, null);
        regionTabs = content.findViewById(R.id.tab_region);
        regionPager = content.findViewById(R.id.vp_region);
        regionPagerAdapter = new RegionPagerAdapter(this::onRegionSelected);
        List<String> names = new ArrayList<>();
        for (CountryRegionCountry region : regions) {
            names.add(region.n);
        }
        String province = AddressManager.getInstance().getTrimmedText(provinceEdit);
        regionPagerAdapter.setPage(0, getString(R.string.address_choose_state_12a), names, AddressManager.getInstance().indexOf(names, province));
        regionPager.setAdapter(regionPagerAdapter);
        regionTabs.setViewPager(regionPager);
        regionTabs.setTabCallback(index -> regionPager.setCurrentItem(index));
        regionDialog = new AlertDialog.Builder(mContext).setView(content).create();
        regionDialog.show();
    }

    private void onRegionSelected(int page, int position) {
        if (page == 1) {
            cityEdit.setText(cities.get(position).n);
            regionDialog.dismiss();
            return;
        }
        CountryRegionCountry region = regions.get(position);
        provinceEdit.setText(region.n);
        cityEdit.setText("");
        //该州/省的城市
        AddressManager.getInstance().requestRegionList(country.region_code, region.n, region.id, "", new ApiSubscriber<ApiResult<CountryRegionResponse>>(mContext, false) {
            @Override
            public void onSuccess(ApiResult<CountryRegionResponse> response) {
                cities.clear();
                if (response.result != null && response.result.getList() != null) {
                    cities.addAll(response.result.getList());
                }
                if (cities.isEmpty()) {
                    regionDialog.dismiss();
                    return;
                }
                List<String> names = new ArrayList<>();
                for (CountryRegionCountry city : cities) {
                    names.add(city.n);
                }
                regionPagerAdapter.setPageTitle(0, region.n);
                regionPagerAdapter.setPage(1, getString(R.string.address_choose_city_12a), names, -1);
                regionTabs.setViewPager(regionPager);
                regionPager.setCurrentItem(1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                regionDialog.dismiss();
            }
        });
    }

    interface OnSelected {
        void onSelected(int position);
    }

    //单选列表
    private void showSelectList(List<String> names, int selectedPosition, OnSelected onSelected) {
        AddressManager.getInstance().hideKeyboard(getActivity());
        SelectPopAdapter popAdapter = new SelectPopAdapter(names);
        popAdapter.selectedPosition = selectedPosition;
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(popAdapter);
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        FrameLayout container = new FrameLayout(mContext);
        container.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AddressManager.getInstance().getMaxListHeight(mContext, popAdapter, maxHeight)));
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(container).create();
        popAdapter.setOnItemClickListener((adapter, view, position) -> {
            popAdapter.setSelectedPosition(position);
            onSelected.onSelected(position);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SearchSmartActivity.REQUEST_SEARCH_ADDRESS || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String placeId = data.getStringExtra("place_id");
        String content = data.getStringExtra("address_content");
        if (StringUtils.isEmpty(placeId)) {
            address1Edit.setText(content);
            return;
        }
        //联想的地址：取其详情填入街道、城市、省/州与邮编
        AddressManager.getInstance().requestPlaceInfo(placeId, country != null ? country.region_code : "", new ApiSubscriber<ApiResult<JsonObject>>(mContext, true) {
            @Override
            public void onSuccess(ApiResult<JsonObject> response) {
                if (response.result == null) {
                    address1Edit.setText(content);
                    return;
                }
                SmartAddressBean.SmartAddressDataInfo info = new Gson().fromJson(response.result, SmartAddressBean.SmartAddressDataInfo.class);
                address1Edit.setText(StringUtils.isNotEmpty(info.addressline1) ? info.addressline1 : content);
                if (StringUtils.isNotEmpty(info.addressline2)) {
                    address2Edit.setText(info.addressline2);
                }
                cityEdit.setText(info.city);
                provinceEdit.setText(info.state);
                zipcodeEdit.setText(info.postcode);
            }
        });
    }

    //校验各项，通过后保存
    public final void saveAddress() {
        boolean valid = true;
        for (ValidationRulesInputLayout layout : inputLayouts) {
            if (layout.getVisibility() == View.VISIBLE && !layout.validate(valid)) {
                valid = false;
            }
        }
        if (!valid || country == null) {
            return;
        }
        AddressManager.getInstance().hideKeyboard(getActivity());
        if (isOrderAddress()) {
            saveOrderAddress();
        } else {
            checkShippingAddress();
        }
    }

    private RequestParam buildParams() {
        RequestParam param = new RequestParam();
        AddressManager manager = AddressManager.getInstance();
        param.put("firstname", manager.getTrimmedText(firstNameEdit));
        param.put("lastname", manager.getTrimmedText(lastNameEdit));
        param.put("tel", manager.getTrimmedText(telEdit));
        param.put("addressline1", manager.getTrimmedText(address1Edit));
        param.put("addressline2", manager.getTrimmedText(address2Edit));
        param.put("province", manager.getTrimmedText(provinceEdit));
        param.put("city", manager.getTrimmedText(cityEdit));
        param.put("zipcode", manager.getTrimmedText(zipcodeEdit));
        param.put("country_id", country.region_id);
        param.put("country_code", country.region_code);
        param.put("country_name", country.region_name);
        return param;
    }

    //地址校验：有建议地址时让用户选择
    public final void checkShippingAddress() {
        ApiClient.addressApi()
                .checkShippingAddressRx(buildParams().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ApiSubscriber<ApiResult<SmartCorrectAddressBean>>(mContext, false) {
                    @Override
                    public void onSuccess(ApiResult<SmartCorrectAddressBean> response) {
                        SmartCorrectAddressBean.SmartCorrectBean data = response.result != null ? response.result.data : null;
                        if (data != null && data.original_address != null && data.suggested_address != null) {
                            showCorrectAddressDialog(data);
                        } else {
                            requestSaveAddress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        requestSaveAddress();
                    }
                });
    }

    public final void showCorrectAddressDialog(SmartCorrectAddressBean.SmartCorrectBean data) {
        data.original_address.isOriginAddress = true;
        SmartAddressCorrectAdapter correctAdapter = new SmartAddressCorrectAdapter(mContext,
                new ArrayList<>(Arrays.asList(data.original_address, data.suggested_address)));
        correctAdapter.selectedAddress = data.suggested_address;
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(correctAdapter);
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.address_confirm_title_12a)
                .setView(list)
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    if (correctAdapter.selectedAddress == data.suggested_address) {
                        fillCorrectAddress(data.suggested_address);
                    }
                    requestSaveAddress();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        //修改建议地址：填入表单继续编辑
        correctAdapter.setActionListener(suggested -> {
            fillCorrectAddress(suggested);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void fillCorrectAddress(SmartCorrectAddressBean.AddressCorrectBean suggested) {
        address1Edit.setText(suggested.addressline1);
        address2Edit.setText(suggested.addressline2);
        provinceEdit.setText(suggested.province);
        cityEdit.setText(suggested.city);
        zipcodeEdit.setText(suggested.zipcode);
    }

    public final void requestSaveAddress() {
        RequestParam param = buildParams();
        param.put("email", AddressManager.getInstance().getTrimmedText(emailEdit));
        param.put("is_default_address", defaultCheck.isChecked() ? 1 : 0);
        if (address != null) {
            param.put("address_id", address.address_id);
        }
        ApiSubscriber<ApiResult<EditAddressResponse>> subscriber = new ApiSubscriber<ApiResult<EditAddressResponse>>(mContext, true) {
            @Override
            public void onSuccess(ApiResult<EditAddressResponse> response) {
                EditAddressResponse result = response.result;
                if (!response.isSuccess() || result == null || result.error != 0) {
                    showSaveError(result, response.msg);
                    return;
                }
                onAddressSaved(result.getAddressId());
            }
        };
        if (address != null) {
            AddressManager.getInstance().editAddress(param, subscriber);
        } else {
            AddressManager.getInstance().saveAddress(param, subscriber);
        }
    }

    //服务端指出的错误项（邮编、城市、省/州）显示在该项下
    private void showSaveError(EditAddressResponse result, String message) {
        String msg = result != null && StringUtils.isNotEmpty(result.msg) ? result.msg : message;
        String field = null;
        if (result != null) {
            if (result.error == EditAddressResponse.ZIP_CODE_ERROR) {
                field = zipcodeLayout.getFieldName();
            } else if (result.error == EditAddressResponse.CITY_ERROR) {
                field = cityLayout.getFieldName();
            } else if (result.error == EditAddressResponse.STATE_ERROR) {
                field = provinceLayout.getFieldName();
            }
        }
        if (field == null) {
            showMessage(msg);
            return;
        }
        for (ValidationRulesInputLayout layout : inputLayouts) {
            layout.setFailureRule(Collections.singletonMap(field, msg));
        }
    }

    private void onAddressSaved(String addressId) {
        AddressListBean.AddressBean saved = new AddressListBean.AddressBean();
        AddressManager manager = AddressManager.getInstance();
        saved.address_id = addressId;
        saved.firstname = manager.getTrimmedText(firstNameEdit);
        saved.lastname = manager.getTrimmedText(lastNameEdit);
        saved.email = manager.getTrimmedText(emailEdit);
        saved.tel = manager.getTrimmedText(telEdit);
        saved.addressline1 = manager.getTrimmedText(address1Edit);
        saved.addressline2 = manager.getTrimmedText(address2Edit);
        saved.province = manager.getTrimmedText(provinceEdit);
        saved.city = manager.getTrimmedText(cityEdit);
        saved.zipcode = manager.getTrimmedText(zipcodeEdit);
        saved.country_id = country.region_id;
        saved.country_code = country.region_code;
        saved.country_name = country.region_name;
        saved.is_default_address = defaultCheck.isChecked() ? 1 : 0;
        postEvent(new CheckoutUpdateEvent());
        Intent intent = new Intent();
        intent.putExtra("address", saved);
        setResultData(Activity.RESULT_OK, intent);
        finishActivity();
    }

    //修改订单地址，成功后打开订单详情
    public final void saveOrderAddress() {
        RequestParam param = buildParams();
        param.put("order_sn", orderSn);
        ApiClient.addressApi()
                .changeOrderAddressRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ApiSubscriber<ApiResult<OrderChangeAddressBean>>(mContext, true) {
                    @Override
                    public void onSuccess(ApiResult<OrderChangeAddressBean> response) {
                        if (response.isSuccess() && response.result != null && response.result.status == 1) {
                            AddressManager.getInstance().openOrderDetail(mContext, orderId, orderSn);
                            finishActivity();
                        } else {
                            showMessage(response.result != null && StringUtils.isNotEmpty(response.result.msg) ? response.result.msg : response.msg);
                        }
                    }
                });
    }

    /**
     * 返回时：表单有改动则先确认放弃；返回 true 表示已拦下返回
     */
    public boolean confirmLeave() {
        AddressManager manager = AddressManager.getInstance();
        boolean changed = address != null
                ? manager.hasFieldChanged(firstNameEdit, address, address.firstname)
                || manager.hasFieldChanged(lastNameEdit, address, address.lastname)
                || manager.hasFieldChanged(telEdit, address, address.tel)
                || manager.hasFieldChanged(address1Edit, address, address.addressline1)
                || manager.hasFieldChanged(address2Edit, address, address.addressline2)
                || manager.hasFieldChanged(provinceEdit, address, address.province)
                || manager.hasFieldChanged(cityEdit, address, address.city)
                || manager.hasFieldChanged(zipcodeEdit, address, address.zipcode)
                : manager.hasFieldChanged(firstNameEdit, null, null)
                || manager.hasFieldChanged(lastNameEdit, null, null)
                || manager.hasFieldChanged(telEdit, null, null)
                || manager.hasFieldChanged(address1Edit, null, null)
                || manager.hasFieldChanged(cityEdit, null, null)
                || manager.hasFieldChanged(zipcodeEdit, null, null);
        changed = changed || (!isOrderAddress() && manager.isUserEmailChanged(emailLayout, emailEdit, address));
        if (!changed) {
            return false;
        }
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.address_leave_confirm_12a)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finishActivity())
                .setNegativeButton(R.string.cancel, null)
                .show();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isOrderAddress()) {
            AddressManager.getInstance().setOnAddressManagerListener(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finishActivity();
    }
}
