package com.jalrirex.framework.module.payment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.bean.cart.CartErrorBean;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.framework.bean.order.OrderSubmitResultBean;
import com.jalrirex.framework.module.address.activity.AddressActivity;
import com.jalrirex.framework.module.coupon.activity.MyCouponActivity;
import com.jalrirex.framework.module.coupon.fragment.CouponFragment;
import com.jalrirex.framework.module.order.OrderPaymentManager;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结算页：cart/checkout_info 给出的地址、支付方式、配送方式、优惠券与积分、商品与价格由 CheckoutAdapter 显示；
 * 选配送方式、积分、运费险、优惠券（优惠券行在我的优惠券里选）、地址（地址行在地址页里选或新增）后按新的选择重算；下单前由 cart/checkout_verify 核对（如没有收货地址），
 * 核对与下单（cart/done）带上同样的选择。
 */
public class CheckoutInfoFragment extends ZFBaseFragment implements CheckoutCallback, CheckoutFragmentListener {
    /** 购物车的快捷支付带回的付款人地址（AddressListBean.AddressBean）：按它取结算信息 */
    public static final String EXTRA_ADDRESS = "address";
    public RecyclerView recyclerView;
    public TextView tvTotal;
    public View btnPlaceOrder;
    public CheckoutAdapter adapter;
    public CheckoutInfoBean checkoutInfo;
    public String codCurrency;
    public String tigrCode;
    /** 下单时交给 OrderPaymentManager 的结算状态 */
    public CheckoutPresenter presenter = new CheckoutPresenter();
    public static final int REQUEST_COUPON = 301;
    public static final int REQUEST_ADDRESS = 302;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checkout_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvTotal = view.findViewById(R.id.tv_checkout_total);
        btnPlaceOrder = view.findViewById(R.id.btn_place_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CheckoutAdapter(new ArrayList(), this);
        adapter.shippingCallback = this;
        // 点选支付方式行即选用该支付方式
        adapter.setOnItemClickListener((a, v, position) -> {
            CheckoutItem<?> item = (CheckoutItem<?>) adapter.getItem(position);
            if (item.itemType == 11) {
                adapter.selectPayment((CheckoutInfoBean.PaymentListBean) item.data);
                updatePrice();
                adapter.notifyDataSetChanged();
            } else if (item.itemType == 10) {
                // 地址页的选择地址（operationType 1），标出当前地址
                Intent intent = new Intent(context, AddressActivity.class).putExtra("operationType", 1);
                startActivityForResult(adapter.address != null ? intent.putExtra("address_id", adapter.address.address_id) : intent, REQUEST_ADDRESS);
            }
        });
        recyclerView.setAdapter(adapter);
        btnPlaceOrder.setOnClickListener(v -> verifyCheckout());
        if (getArguments() != null) {
            adapter.address = getArguments().getParcelable(EXTRA_ADDRESS);
        }
        requestCheckoutInfo();
    }

    /** 当前选择的配送方式、地址、运费险、积分与优惠券（取结算信息与下单都带上） */
    private RequestParam checkoutParam() {
        RequestParam param = new RequestParam();
        if (adapter.selectedShipping != null) {
            param.put("shipping_id", adapter.selectedShipping.id);
        }
        if (adapter.address != null && !TextUtils.isEmpty(adapter.address.address_id)) {
            param.put("address_id", adapter.address.address_id);
        }
        param.put("is_use_insurance", adapter.insuranceChecked ? 1 : 0);
        param.put("use_point", adapter.usePoints ? adapter.usePointMax : 0);
        if (!TextUtils.isEmpty(adapter.couponCode)) {
            param.put("coupon_code", adapter.couponCode);
        }
        return param;
    }

    /** 按当前选择的配送方式、积分、运费险、优惠券取结算信息 */
    public void requestCheckoutInfo() {
        RequestParam param = checkoutParam();
        ApiClient.getCartService().getCheckoutInfoRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<CheckoutInfoBean>>(context, true) {
                    @Override
                    public void onSuccess(ApiResponse<CheckoutInfoBean> response) {
                        if (response == null || response.result == null) {
                            showLoadFailed();
                            return;
                        }
                        showCheckoutInfo(response.result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        showLoadFailed();
                    }
                });
    }

    public void showLoadFailed() {
        if (statusView != null) {
            statusView.setErrorViewResId(getErrorViewResId());
            statusView.showError();
            View reload = statusView.getErrorView().findViewById(R.id.tv_reload);
            if (reload != null) {
                reload.setOnClickListener(v -> {
                    statusView.showContent();
                    requestCheckoutInfo();
                });
            }
        }
    }

    /** 结算信息到达：建各行并算价格 */
    public void showCheckoutInfo(CheckoutInfoBean info) {
        checkoutInfo = info;
        presenter.cartInfo = info;
        adapter.checkoutInfo = info;
        adapter.address = info.address_info;
        adapter.selectedShipping = findShipping(info, adapter.selectedShipping != null ? adapter.selectedShipping.id : info.default_shipping_id);

        presenter.shipping = adapter.selectedShipping;
        ArrayList<CheckoutItem<?>> items = new ArrayList<>();
        // 没有地址时地址行提示添加
        boolean hasAddress = info.address_info != null && !TextUtils.isEmpty(info.address_info.address_id);
        items.add(new CheckoutItem<AddressListBean.AddressBean>(10, hasAddress ? info.address_info : null));
        if (info.taxVerify != null && info.taxVerify.isPcc()) {
            items.add(new CheckoutItem<>(41, info.taxVerify));
        }
        if (info.payment_list != null) {
            for (CheckoutInfoBean.PaymentListBean payment : info.payment_list) {
                items.add(new CheckoutItem<>(11, payment));
            }
        }
        items.add(new CheckoutItem<>(12, info));
        items.add(new CheckoutItem<>(13, info));
        if (info.wallet_effective_amount > 0) {
            items.add(new CheckoutItem<>(43, info.wallet_effective_amount));
        }
        items.add(new CheckoutItem<>(15, info));
        CheckoutItem<CheckoutInfoBean> priceItem = new CheckoutItem<>(30, info);
        priceItem.count = countGoods(info);
        items.add(priceItem);
        items.add(new CheckoutItem<>(40, info));
        updatePrice();
        adapter.setNewData(items);
        if (statusView != null) {
            statusView.showContent();
        }
    }

    public static CheckoutInfoBean.ShippingListBean findShipping(CheckoutInfoBean info, int shippingId) {
        if (info.shipping_list == null || info.shipping_list.isEmpty()) {
            return null;
        }
        for (CheckoutInfoBean.ShippingListBean shipping : info.shipping_list) {
            if (shipping.id == shippingId) {
                return shipping;
            }
        }
        return info.shipping_list.get(0);
    }

    public static int countGoods(CheckoutInfoBean info) {
        int count = 0;
        if (info.cart_goods != null && info.cart_goods.goods_list != null) {
            for (CartGoodsBean goods : info.cart_goods.goods_list) {
                count += goods.goods_number;
            }
        }
        return count;
    }

    /** 按当前的选择算价格明细，底部显示应付总额 */
    public void updatePrice() {
        if (checkoutInfo == null) {
            return;
        }
        adapter.priceDetail = PriceDetail.from(checkoutInfo, adapter.selectedShipping, adapter.insuranceChecked,
                adapter.usePoints ? adapter.usePointMax : 0, adapter.isCod(), adapter.exchange);
        tvTotal.setText(adapter.priceDetail.format().total);
    }

    /** 下单：先核对结算信息（如收货地址） */
    public void verifyCheckout() {
        if (checkoutInfo == null) {
            return;
        }
        RequestParam param = checkoutParam();
        if (adapter.selectedPayment != null) {
            param.put("pay_code", adapter.selectedPayment.pay_code);
        }
        // 配送方式行里填的税号（is_use_tax_id 时显示）
        if (checkoutInfo.isUseTaxId() && !TextUtils.isEmpty(tigrCode)) {
            param.put("tax_id", tigrCode);
        }
        ApiClient.getCartService().checkoutVerifyRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<CartErrorBean>>(context, true) {
                    @Override
                    public void onSuccess(ApiResponse<CartErrorBean> response) {
                        CartErrorBean result = response != null ? response.result : null;
                        if (result != null && result.error != 0) {
                            showMessage(result.msg);
                            return;
                        }
                        placeOrder(param);
                    }
                });
    }

    /** 下单（cart/done），成功后由 OrderPaymentManager 接着支付 */
    private void placeOrder(RequestParam param) {
        final String payId = adapter.selectedPayment != null ? adapter.selectedPayment.pay_code : "";
        ApiClient.getCartService().checkoutDoneRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResponse<OrderSubmitResultBean>>(context, true) {
                    @Override
                    public void onSuccess(ApiResponse<OrderSubmitResultBean> response) {
                        OrderSubmitResultBean result = response != null ? response.result : null;
                        if (result == null || result.error != 0) {
                            showMessage(result != null ? result.msg : null);
                            return;
                        }
                        OrderPaymentManager.getInstance().placeOrderFromFragment(CheckoutInfoFragment.this, "", false,
                                result, checkoutInfo, presenter, payId, "checkout", true);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选好的优惠券：按它重算
        if (requestCode == REQUEST_COUPON && resultCode == Activity.RESULT_OK && data != null) {
            adapter.couponCode = data.getStringExtra(CouponFragment.EXTRA_COUPON_CODE);
            requestCheckoutInfo();
            return;
        }
        // 选好或新增的地址：按它重算
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            adapter.address = data.getParcelableExtra(EXTRA_ADDRESS);
            requestCheckoutInfo();
            return;
        }
        OrderPaymentManager.getInstance().onFragmentActivityResult(this, requestCode, resultCode);
    }

    // ---- CheckoutCallback ----

    @Override
    public void openCoupons() {
        // 在我的优惠券（可使用）里选一张
        startActivityForResult(new Intent(context, MyCouponActivity.class), REQUEST_COUPON);
    }

    @Override
    public void onCodTipClick() {
    }

    @Override
    public void onPointsChanged(int position) {
        // 积分抵扣随选择重取结算信息（下单交给 OrderPaymentManager 的总额即新的 total）
        requestCheckoutInfo();
    }

    @Override
    public void selectGiftCard(CheckoutInfoBean.PaymentListBean payment) {
    }

    @Override
    public void onInsuranceChanged() {
        requestCheckoutInfo();
    }

    @Override
    public String getCodCurrency() {
        return codCurrency;
    }

    // ---- CheckoutFragmentListener（配送方式列表）----

    @Override
    public void setShipping(CheckoutInfoBean.ShippingListBean shipping) {
        if (shipping == null || (adapter.selectedShipping != null && adapter.selectedShipping.id == shipping.id)) {
            return;
        }
        adapter.selectedShipping = shipping;
        requestCheckoutInfo();
    }

    @Override
    public void showShippingTips(CheckoutInfoBean.ShippingListBean shipping) {
        if (!TextUtils.isEmpty(shipping.ship_tips)) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(shipping.ship_tips)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    @Override
    public String getTigrCodeObs() {
        return tigrCode;
    }

    @Override
    public void setTigrCodeObs(String tigrCode) {
        this.tigrCode = tigrCode;
    }
}
