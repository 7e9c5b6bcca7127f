/*
 * Runs the payment flow for an order started from the order list, the order detail page or
 * checkout, and the actions around an order: refunds, re-adding its items to the cart,
 * order-source updates and result tracking. placeOrder first calls trackOrderData, which fills the
 * shared fields with the order's ids, amounts and per-item analytics data. It then either counts
 * the order as paid, opens a browser payment page, or starts the in-app payment SDK through
 * startNativePay. handlePayResult turns the returned activity result into onPaySuccess,
 * onPayFailed or cancelPay, and these read the stored fields to post the result event and
 * tracking. Every flow uses the one shared instance, so placing another order replaces the
 * previous order's fields.
 */
package com.jalrirex.framework.module.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.fz.analysis.firebase.FirebaseEvent;
import com.jalrirex.util.ObjectConverter;
import com.jalrirex.util.UriParamUtils;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.jalrirex.util.ResUtils;
import com.google.android.gms.analytics.ecommerce.Product;
import com.jalrirex.R;
import com.jalrirex.constant.AppConfigs;
import com.jalrirex.constant.UrlManager;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.bean.order.OrderBean;
import com.jalrirex.framework.bean.order.GoodsBean;
import com.jalrirex.framework.bean.order.OrderDetailBean;
import com.jalrirex.framework.bean.order.OrderGoodUnavailableBean;
import com.jalrirex.framework.bean.order.OrderListBean;
import com.jalrirex.framework.bean.order.OrderSubmitResultBean;
import com.jalrirex.framework.bean.order.PayOrderInfo;
import com.jalrirex.framework.bean.order.PayStatusBean;
import com.jalrirex.framework.bean.order.RefundReasonBean;
import com.jalrirex.framework.bean.order.StatusResultBean;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.browser.payment.PaymentBrowserActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.order.activity.PayResultActivity;
import com.jalrirex.framework.module.payment.CheckoutInfoFragment;
import com.jalrirex.framework.module.payment.CheckoutPresenter;
import com.jalrirex.framework.module.payment.PaymentLoadingHelper;
import com.jalrirex.framework.module.payment.PaymentSurveyActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.ApiCallback;
import com.jalrirex.framework.remote.config.RequestParams;
import com.jalrirex.framework.remote.config.RequestSubscriber;
import com.jalrirex.framework.remote.model.PaymentSurveyManager;
import com.jalrirex.framework.remote.model.PreferenceStore;
import com.jalrirex.framework.remote.model.RetargetingInfo;
import com.jalrirex.util.RxLifecycleUtils;
import com.jalrirex.util.TrackingManager;
import com.jalrirex.view.dialog.RefundReasonDialog;
import com.jalrirex.view.dialog.ShowGoodUnavailableDialog;
import com.jalrirex.view.dialog.ZFAlertDialog;

import com.jalrirex.util.OrderTrackingHelper;
import com.jalrirex.util.PayTrackingHelper;

import com.jalrirex.framework.event.CartUpdateEvent;
import eventbus.index.CheckoutMessageEvent;
import com.jalrirex.framework.event.OrderStatusEvent;
import com.jalrirex.framework.event.OrderUpdateEvent;
import com.jalrirex.framework.event.PayResultEvent;
import com.jalrirex.framework.event.RefreshDataEvent;

import com.jalrirex.util.AfTracker;
import com.jalrirex.util.ClickTracker;
import com.jalrirex.util.ToastUtils;

import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.util.EventHub;
import com.jalrirex.framework.bean.cart.ChangeNewUserResult;
import com.jalrirex.util.Logger;
import com.jalrirex.framework.remote.ResultObserver;
import com.jalrirex.util.OrderPayCallback;
import com.jalrirex.util.PayListener;
import com.valvato.hqpay.AppConfig;
import com.valvato.hqpay.AppSession;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 订单支付管理
 */
public class OrderPaymentManager {
    /**
     * Holds the double that storeOrderInfo receives as shippingPrice. Every branch of
     * trackOrderData passes the order's hacker_point amount there, or 0 when it is absent.
     * postPaymentResult copies this value into PayOrderInfo as the US order amount.
     */
    public double shippingPrice;
    /**
     * Original shipping price as text. It comes from org_ship_price, from org_shipping_fee or, at
     * checkout, from the caller's shipping price string, and it is handed to success tracking.
     */
    public String orgShipPrice;
    /**
     * Total shown for the order. For list and detail orders it is the currency joined to the
     * amount, so a currency "USD" and a total "25.90" give "USD25.90". At checkout it is the cart
     * total string from the presenter.
     */
    public String orderTotal ;
    /**
     * Set by storeOrderInfo. It is read when the pay status is queried, when the result event is
     * built, when cancelPay opens the detail page, and when the unpaid survey starts.
     */
    public String orderId ;
    /**
     * Payment method code of the current order. placeOrder compares it, ignoring case, with "Cod",
     * "GiftCard" and "paypal" to choose the payment path and the toast text.
     */
    public String payId ;
    public String coupon;
    /** 总件数 */
    public int totalQuantity = 0;
    /** 支付类型(1.订单列表;2.订单详情;3.结算页;4.订单列表(提交订单)) */
    public int payType;
    /**
     * Order serial number. reportPayEvent sends step tracking only when it is non-empty, and
     * reportPayFailure posts an OrderUpdateEvent keyed by it.
     */
    public String orderSn;
    /**
     * Payment page URL. PaymentBrowserActivity opens it when payMode is 0, and placeOrder reads
     * its pn query parameter when it runs with needCallback.
     */
    public String payUrl;
    /**
     * Comma-joined item serial numbers, rebuilt by each fill*TrackingData call. goodsPrices and
     * goodsQuantities below hold prices and quantities built in the same loop, so the three
     * strings line up entry for entry.
     */
    public StringBuilder goodsSns;
    public StringBuilder goodsPrices;
    public StringBuilder goodsQuantities;
    /**
     * Set by the placeOrderFromFragmentBean and placeOrderFromActivity entry points and passed to
     * success tracking. onPaySuccess clears it after a tracked success, so the next order does not
     * carry it over.
     */
    public String sourceTag;
    /**
     * Analytics Product entries for the current order. Each fill*TrackingData call assigns a new
     * list here instead of adding to the old one.
     */
    public List<Product> products = new ArrayList<>();
    /**
     * Firebase item events built in step with products, one per item, each with the currency set
     * to USD.
     */
    public List<FirebaseEvent> analyticsItems = new ArrayList<>();
    /**
     * Registered through setPayCallbacks and handed, together with payListeners, to
     * trackPaySuccess on every tracked success.
     */
    public OrderPayCallback payCallback;
    public List<PayListener> payListeners;

    /**
     * Holds the lazily created shared instance. Its fields carry the state of the order being paid
     * from one call to the next.
     */
    public static OrderPaymentManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OrderPaymentManager getInstance(){
        if(instance == null){
            instance = new OrderPaymentManager();
        }
        return instance;
    }

    /**
     * Sends pay_sn and order_id to the pay status endpoint on an IO thread and delivers the reply
     * to the observer on the main thread. The subscription is tied to the owner's lifecycle
     * through RxLifecycleUtils.
     */
    public static void requestPayStatus(LifecycleOwner lifecycleOwner, String paySn, String orderId, ResultObserver<ApiResult<PayStatusBean>> observer) {
        final RequestParams params = new RequestParams();
        params.put("pay_sn", paySn);
        params.put("order_id", orderId);
        ApiClient.getApi().queryPayStatus(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(lifecycleOwner))
                .subscribe(observer);
    }

    /**
     * Packs the order info into a Bundle for the result event. When a status bean is given, it
     * also adds the credential URL, the optional FiveThInfo and the pay info. The pay info first
     * receives the status bean's getEbanxUrl value, so a reader of PAYMENT_ORDER_PAY_INFO finds
     * that URL without needing the outer bean.
     */
    public static Bundle buildPayBundle(PayOrderInfo payOrderInfo, PayStatusBean payStatusBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAYMENT_PAY_ORDER_INFO", payOrderInfo);
        if(payStatusBean != null){
            bundle.putString("CREDENTIAL_URL",payStatusBean.getEbanxUrl());
            if(payStatusBean.getFiveThInfo() != null) {
                bundle.putParcelable("FiveThInfo", payStatusBean.getFiveThInfo());
            }
            PayStatusBean.PayInfoBean payInfoBean = payStatusBean.getPayInfo();
            if(payInfoBean != null){
                payInfoBean.setEbanxUrl(payStatusBean.getEbanxUrl());
                bundle.putParcelable("PAYMENT_ORDER_PAY_INFO", payInfoBean);
            }
        }
        return bundle;
    }

    /**
     *  支付失败后回调
     */
    public final void onPayFailed(Context context, PayStatusBean payStatusBean) {
        // The whole failure path is inside the try, so an error in tracking or event posting never
        // reaches the caller, which may be a network callback.
        try {
            // Result code 2 marks failure in the posted PayResultEvent. onPaySuccess posts 1.
            postPaymentResult(2, null);
            Logger.log("payFail(),reason");
            // A null status bean, as after a network error or a failed status in the result URL,
            // reports the failure with no pay info.
            PayStatusBean.PayInfoBean payInfoBean = payStatusBean != null ? payStatusBean.getPayInfo() : null;
            reportPayFailure(context, payInfoBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the result page and then reports failure without a status bean. It is used when no
     * payment could be started or the outcome is unknown.
     */
    public void onPayCancelledFromResult(Context context) {
        PayResultActivity.start(context);
        onPayFailed(context, null);
    }

    /**
     * Tracks the failure against the stored orderSn and sends the fail step. It then posts an
     * OrderUpdateEvent so screens that show this order can reload it.
     */
    public final void reportPayFailure(Context context, PayStatusBean.PayInfoBean payInfoBean) {
        PayTrackingHelper.trackPayFail(context, payInfoBean, orderSn);
        reportPayEvent("fail");
        EventHub.getDefault().post(new OrderUpdateEvent(orderSn));
    }

    /**
     *  支付成功后回调
     */
    public final void onPaySuccess(Context context, @Nullable PayStatusBean payStatusBean){
        // 先通知结果页再跟踪数据
        postPaymentResult(1, payStatusBean);
        // The result event is posted for every status. Analytics run only when there is no status
        // bean or its status is exactly 1. Status 2, which queryPayResult also sends here, stops
        // after the event.
        if(payStatusBean != null && payStatusBean.getPayStatus() != 1){
            return;
        }

        // The pay channel code comes from the status bean's pay info. It is empty when the bean or
        // its pay info is missing.
        PayTrackingHelper.trackPaySuccess(context, payId, products, coupon, orderSn, shippingPrice, orgShipPrice, analyticsItems, payCallback, payListeners, goodsSns, goodsPrices, goodsQuantities, payType, sourceTag, payStatusBean != null && payStatusBean.getPayInfo() != null ? payStatusBean.getPayInfo().getPayChannelCode() : "", totalQuantity);
        // Cleared after success tracking, so the next order starts without this source tag.
        sourceTag = "";
    }

    /**
     * Used for COD and gift card orders and for browser payments that came back with RESULT_OK. It
     * passes no status bean, so success tracking always runs.
     */
    public void onPaySuccessFromResult(Context context) {
        PayResultActivity.start(context);
        onPaySuccess(context, null);
    }

    /**
     * Asks the server for the final status of paySn against the stored orderId and dispatches it.
     * A null response or result leaves the UI unchanged. A network error counts as a failure.
     */
    public final void queryPayResult(final Context context, LifecycleOwner lifecycleOwner, String paySn) {
        requestPayStatus(lifecycleOwner, paySn, orderId, new ApiCallback<ApiResult<PayStatusBean>>() {

            @Override
            public void onSuccess(ApiResult<PayStatusBean> payStatusBeanApiResult) {
                if(payStatusBeanApiResult == null || payStatusBeanApiResult.result== null){
                    return;
                }
                PayStatusBean payStatusBean = payStatusBeanApiResult.result;
                // For example, status 2 goes to onPaySuccess, which posts the event with order
                // status 6 but skips tracking. Status 3 goes to onPayFailed. Any other value does
                // nothing.
                switch (payStatusBean.getPayStatus()){
                    // 支付成功
                    case 1:
                    case 2:
                        onPaySuccess(context, payStatusBean);
                        break;
                    // 支付失败
                    case 3:
                        onPayFailed(context, payStatusBean);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                onPayFailed(context, null);
            }
        });
    }

    /**
     * Picks the refund flow from the order status. Status 20 or 3 offers to open the tk_page_url
     * refund page in the in-app browser. Otherwise isKlarnaPay goes straight to the reason dialog.
     * Any other payment first shows a confirmation whose text depends on whether the status is 2.
     */
    public void showRefundDialog(Context context, FragmentManager fragmentManager, OrderDetailBean.ReturnInfoBean.RefundOrderListBean refundOrderListBean, boolean isKlarnaPay, ArrayList<RefundReasonBean> reasonBeans) {

        // Without a refund order, nothing is shown.
        if(refundOrderListBean == null){
            return;
        }

        try {
            int orderStatus = refundOrderListBean.order_status;

            if(orderStatus == 20 || orderStatus == 3){
                new AlertDialog.Builder(context).setMessage(R.string.refund_msg_select_item)
                        .setPositiveButton(R.string.cancel_selection_without_question, (dialog, which) -> {
                            Intent intent = new Intent(context, BrowserActivity.class);
                            // An empty or missing tk_page_url still opens the browser, with an
                            // empty url extra.
                            intent.putExtra("url", ValidationUtils.isNotEmpty(refundOrderListBean.tk_page_url) ? refundOrderListBean.tk_page_url : "");
                            context.startActivity(intent);
                        }).setNegativeButton(R.string.cancel_selection, null).create().show();
            }else{
                if(isKlarnaPay){
                    showRefundReasonDialog(context, fragmentManager, true, refundOrderListBean.order_sn, reasonBeans);
                }else {
                    String msg;
                    if (orderStatus == 2) {
                        msg = context.getString(R.string.refund_msg_unpaid);
                    } else {
                        msg = context.getString(R.string.refund_msg_paid);
                    }
                    // The reason dialog opens only after the user taps the positive button. The
                    // negative button just closes the message.
                    new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(R.string.positive_friendly_text, (dialog, which) -> showRefundReasonDialog(context, fragmentManager, false, refundOrderListBean.order_sn, reasonBeans))
                            .setNegativeButton(R.string.negative_cancel_text, null).create().show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  一键添加至购物车
     */
    public void addAllItemsToCart(Context context, String orderId, int forceAdd, ApiCallback<ChangeNewUserResult> callback) {
        // Asks the server to copy the order's items into the cart. The map step turns every
        // response into a ChangeNewUserResult. A successful response with a result passes through
        // unchanged; any other response becomes error -1 with the server message. This gives
        // onNext a non-null result to check. forceAdd is sent as given, and the confirm dialog
        // always passes 0.
        final RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("force_add", forceAdd);
        ApiClient.getApi().addOrderGoodsToCart(params.createRequestBody())
                .map(response -> {
                    if (response.isSuccess()) {
                        ChangeNewUserResult result = response.result;
                        if (result != null) {
                            return result;
                        }
                    }
                    return new ChangeNewUserResult(-1, response.msg);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ChangeNewUserResult, ChangeNewUserResult>(callback) {

                    @Override
                    public void onNext(ChangeNewUserResult result) {
                        super.onNext(result);
                        // Error 0 means success: it shows a toast and posts the cart and refresh
                        // events. Any other code, including the -1 built above, shows the server's
                        // message or a generic add-failed text.
                        if (result.error == 0) {
                            ToastUtils.show(context, R.string.increase_cart_success);
                            notifyOrderChanged(orderId);
                        } else {
                            String msg = ValidationUtils.isNotEmpty(result.msg) ? result.msg : ResUtils.getString(R.string.add_faileed);
                            ToastUtils.showText(context, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(context, R.string.add_faileed);
                    }
                });
    }

    /**
     *  退款申请
     *
     * @param fragment UI 页面
     */
    public void requestOrderRefund(Fragment fragment, String orderSn, ApiCallback callback){
        //进行退款操作
        RequestParams params = new RequestParams();
        // The request is tied to the fragment's lifecycle, and the untyped callback receives
        // whatever the applyRefund call emits.
        params.put("order_sn", orderSn);
        ApiClient.getApi().applyRefund(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(fragment))
                .subscribe(callback);
    }

    /**
     *  加载订单跟踪信息
     */
    public void loadOrderTrackingData(AppCompatActivity appCompatActivity){
        // Fetches the order tracking list. For each order it builds item strings and Product and
        // Firebase lists in local variables, then calls trackPaySuccess with pay type 5. None of
        // the shared fields are touched, so the data of the order being paid stays intact.
        RequestParams params = new RequestParams();
        ApiClient.getApi().getOrderTrackingList(params.createFileRequestBody())
                .subscribeOn(Schedulers.io())
                .map(r -> r.result)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(appCompatActivity))
                .subscribe(new ApiCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean orderListBean) {

                        if(orderListBean == null || ValidationUtils.isEmpty(orderListBean.getOrder())){
                            return;
                        }

                        try {
                            // The outer try covers the loop itself. The inner try isolates each
                            // order, so an error skips only that order's tracking.
                            for (OrderBean orderBean : orderListBean.getOrder()){
                                try {
                                    StringBuilder goodsSnsTemp = new StringBuilder();
                                    StringBuilder goodsPricesTemp = new StringBuilder();
                                    StringBuilder goodsQuantitiesTemp = new StringBuilder();
                                    int totalQuantity = 0;
                                    List<Product> productsTemp = new ArrayList<>();
                                    List<FirebaseEvent> analyticsItemsTemp = new ArrayList<>();

                                    for (int i = 0; i < orderBean.goods.size(); i++) {
                                        GoodsBean goodsBean = orderBean.goods.get(i);
                                        goodsSnsTemp.append(goodsBean.goods_sn);
                                        // The hacker_point display price replaces goods_price when
                                        // hacker_point is present. For example, two items can give
                                        // prices "12.99,8.50" and quantities "1,2".
                                        goodsPricesTemp.append(goodsBean.hacker_point != null ? goodsBean.hacker_point.getDisplayPrice() : goodsBean.goods_price);
                                        goodsQuantitiesTemp.append(goodsBean.goods_number);
                                        // Sums goods_number over the items, so quantities 1 and 2
                                        // give a total of 3.
                                        totalQuantity += goodsBean.goods_number;

                                        // A comma follows every item except the last, so no string
                                        // ends in a separator.
                                        if(i <orderBean.goods.size() - 1){
                                            goodsSnsTemp.append(",");
                                            goodsPricesTemp.append(",");
                                            goodsQuantitiesTemp.append(",");
                                        }

                                        Product product = new Product();
                                        product.setId(goodsBean.goods_sn);
                                        product.setName(goodsBean.goods_name);
                                        product.setCategory(goodsBean.cat_name);
                                        // Without hacker_point, goods_price is parsed as a double.
                                        // A value that is not numeric throws, and the inner catch
                                        // drops this order.
                                        product.setPrice(goodsBean.hacker_point != null ?goodsBean.hacker_point.getPrice() : Double.parseDouble(goodsBean.goods_price));
                                        product.setQuantity(goodsBean.hacker_point != null ? goodsBean.hacker_point.getQuantity() : goodsBean.goods_number);

                                        productsTemp.add(product);
                                        FirebaseEvent event = FirebaseEvent.newBuilder()
                                                .setItemId(goodsBean.goods_sn)
                                                .setItemName(goodsBean.goods_name)
                                                .setItemCategory(goodsBean.cat_name)
                                                .setPrice(goodsBean.hacker_point != null ? goodsBean.hacker_point.getPrice() : goodsBean.goods_price)
                                                .setQuantity(goodsBean.hacker_point != null ? goodsBean.hacker_point.getQuantity() : goodsBean.goods_number)
                                                .setCurrency("USD").build();
                                        analyticsItemsTemp.add(event);
                                    }

                                    // Pay type 5 and an empty source tag set this bulk tracking
                                    // apart from the four placeOrder types. pay_id is also passed
                                    // as the channel code.
                                    PayTrackingHelper.trackPaySuccess(appCompatActivity, orderBean.pay_id, productsTemp, orderBean.coupon, orderBean.order_sn, orderBean.hacker_point.getAmount(), orderBean.ship_price, analyticsItemsTemp, OrderTrackingHelper.createPayCallback(orderBean), OrderTrackingHelper.createPayListeners(orderBean),
                                            goodsSnsTemp, goodsPricesTemp, goodsQuantitiesTemp, 5, "", orderBean.pay_id, totalQuantity);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Collects the serial of every item in the order and asks for confirmation before re-adding
     * them. A null or empty goods list still shows the dialog, with an empty list.
     */
    public void showAddToBagDialog(Context context, OrderBean orderBean) {
        ArrayList<String> orderGoodsSns = new ArrayList<String>();
        List<GoodsBean> goods = orderBean.goods;

        if (goods != null && goods.size() > 0) {
            for (GoodsBean good : goods) {
                orderGoodsSns.add(good.goods_sn);
            }
        }
        showAddToBagConfirm(context, orderBean.order_id, orderGoodsSns);
    }

    /**
     * Collects the serials from every child order's goods list. Missing return info, child orders
     * or goods lists are skipped rather than causing an error.
     */
    public void showAddToBagDialogForReturn(Context context, String orderId, OrderDetailBean.ReturnInfoBean returnOrder) {
        ArrayList<String> orderGoodsSns = new ArrayList<String>();

        if (returnOrder != null) {
            List<OrderDetailBean.ReturnInfoBean.ChildOrderBean> returnItems = returnOrder.child_order;

            if (returnItems != null && returnItems.size() > 0) {
                for (OrderDetailBean.ReturnInfoBean.ChildOrderBean item : returnItems) {
                    List<OrderDetailBean.ReturnInfoBean.GoodsListBean> goodsListBeans = item.goods_list;

                    if (goodsListBeans != null && goodsListBeans.size() > 0) {
                        for (OrderDetailBean.ReturnInfoBean.GoodsListBean goodsListBean : goodsListBeans) {
                            orderGoodsSns.add(goodsListBean.goods_sn);
                        }
                    }
                }
            }
        }
        showAddToBagConfirm(context, orderId, orderGoodsSns);
    }

    /**
     * Does nothing without a context. On confirmation it calls addAllItemsToCart for the order
     * with forceAdd 0 and an AddToBagCallback.
     */
    public void showAddToBagConfirm(Context context, String orderId, List<String> goodsSns) {
        if (context == null) return;
        try {
            Logger.log("一键添加至购物车功能");
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(R.string.hybrid_message_add_to_bag_confirm).setPositiveButton(R.string.positive_friendly_text, (dialog, which) ->
                addAllItemsToCart(context, orderId,0,new AddToBagCallback(this, context, true, context))
            ).setNegativeButton(R.string.cancel_selection, null).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a named step (place, completed, fail or cancel) for the stored orderSn. Without an
     * orderSn only the log line is written, and any tracking error is swallowed.
     */
    public void reportPayEvent(String step) {
        try{
            Logger.log("二次支付打点上传监控数据：" + step);
            if(ValidationUtils.isNotEmpty(orderSn)){
                TrackingManager.getInstance().trackPayStep(orderSn, step);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  提交退单原因
     */
    public void submitRefundReason(Context context, int reasonParent, int reasonChild, String orderSn, String cancelReason){
        // Sends the chosen parent and child reason ids and the free text. A null or empty orderSn
        // is sent as an empty string.
        RequestParams params = new RequestParams();
        params.put("refund_reason_parent", reasonParent);
        params.put("refund_reason_child", reasonChild);
        params.put("cancel_reason", cancelReason);
        params.put("order_sn", ValidationUtils.isNotEmpty(orderSn) ? orderSn : "");

        ApiClient.getApi().submitRefundReason(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ApiResponse<StatusResultBean>>(context, true) {
                    @Override
                    public void onSuccess(ApiResponse<StatusResultBean> response) {
                        // A success status posts RefreshDataEvent so order screens reload. A
                        // non-success status shows the server's message or a generic failure text,
                        // and an unsuccessful response shows its own error message.
                        if(response.isSuccess() && response.result != null){
                            if(response.result.status == StatusResultBean.SUCCESS_STATUS){
                                EventHub.getDefault().post(new RefreshDataEvent());
                            }else{
                                String msg = ValidationUtils.isNotEmpty(response.result.msg) ? response.result.msg :
                                        context.getString(R.string.submit_failed);
                                ToastUtils.showText(context, msg);
                            }
                        }else {
                            response.showErrorMessage(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(context, R.string.submit_failed);
                    }
                });
    }

    /**
     *  设置支付成功回调
     */
    public void setPayCallbacks(OrderPayCallback payCallback, List<PayListener> payListeners, boolean isKlarnaPayment) {
        // Kept until replaced and handed to trackPaySuccess on the next tracked success. They are
        // shared by every order paid afterwards.
        this.payCallback = payCallback;
        this.payListeners = payListeners;
    }

    /**
     * Shown when the user backs out of the in-app payment screen. "Change" opens a list. At
     * checkout, index 0 opens the detail page with type 1 and index 1 with type 2. From orders,
     * only index 0 acts, with type 2. Either choice ends the payment screen. From checkout it also
     * closes the checkout activity with a reminder toast. "Leave" closes payment if a survey was
     * already submitted for the order, otherwise it shows the survey.
     */
    public final void showCancelPayDialog(HQPayMainActivity activity, String orderId, String panicBuy,
                                     long payLeftTime, int recentSales, int recentCollect,
                                     String praiseRate, boolean isCheckout, Fragment fragment) {
        CancelPayConfirmDialog.newInstance(activity)
                .setPayLeftTime(payLeftTime)
                .setRecentSales(recentSales)
                .setRecentCollect(recentCollect)
                .setPanicBuy(panicBuy)
                .setPraiseRate(praiseRate == null ? "" : praiseRate)
                .setListener(new CancelPayConfirmDialog.Listener() {

                    @Override
                    public boolean onChangeClick(@NotNull View view) {
                        new ZFAlertDialog.Builder(activity).setItems(isCheckout ? R.array.pay_cancel_change_checkout : R.array.pay_cancel_change_order, (dialog, which) -> {

                            // For example, at checkout which 1 tracks "product" and opens detail
                            // type 2. Index 2 and above at checkout, or 1 and above from orders,
                            // do nothing.
                            if ((isCheckout && which < 2) || (!isCheckout && which < 1)) {
                                ClickTracker.trackClick(which == 0 ? "address" : "product");
                                OrderDetailActivity.startWithType(activity, orderId, (isCheckout && which == 0) ? 1 : 2);
                                activity.finishPay();
                                if (fragment != null && fragment instanceof CheckoutInfoFragment) {
                                    ToastUtils.showTextGlobal(ResUtils.getString(R.string.cli_continue_remind_5));
                                    Activity act = fragment.getActivity();
                                    if (act != null) {
                                        act.finish();
                                    }
                                }
                            }
                        }).show();
                        return false;
                    }

                    @Override
                    public boolean onContinueClick(@NotNull View view) {
                        return false;
                    }

                    @Override
                    public boolean onLeaveClick(@NotNull View view) {
                        if (PaymentSurveyManager.getInstance().isSurveySubmitted(orderId)) {
                            activity.finishPay();
                        } else {
                            ClickTracker.trackClick("survey");
                            activity.showSurvey();
                        }
                        return false;
                    }

                }).show();
    }

    /**
     *  显示某件商品不可购买的弹框
     */
    public void showGoodUnavailableDialog(FragmentManager manager, OrderGoodUnavailableBean unavailableBean, ShowGoodUnavailableDialog.Listener listener){
        // The unavailable bean goes in as a parcelable argument. With a null manager the dialog is
        // built but never shown. The listener is attached after show has been called.
        ShowGoodUnavailableDialog dialog = new ShowGoodUnavailableDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ShowGoodUnavailableDialog.KEY_UNAVAILABLE_BEAN, unavailableBean);
        dialog.setArguments(bundle);
        if(manager != null) {
            dialog.show(manager, "good_unavailable_dialog");
        }
        dialog.setListener(listener);
    }

    /**
     * An empty reason list has nothing to fill the dialog, so a submit-failed toast is shown
     * instead. The chosen parent and child ids and the typed text go straight to
     * submitRefundReason.
     */
    public final void showRefundReasonDialog(Context context, FragmentManager fragmentManager, boolean isKlarnaPay, String orderSn, ArrayList<RefundReasonBean> reasonBeans) {
        if(ValidationUtils.isEmpty(reasonBeans)) {
            ToastUtils.show(context, R.string.submit_failed);
            return;
        }

        RefundReasonDialog reasonDialog = new RefundReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_klarna_pay",isKlarnaPay);
        bundle.putSerializable("extra_order_reason_list",reasonBeans);
        reasonDialog.setArguments(bundle);
        reasonDialog.show(fragmentManager, "refund_reason");
        reasonDialog.setOnReasonSelectedListener((reason, refundText) ->
                submitRefundReason(context, reason.parent, reason.child, orderSn, refundText));
    }

    /**
     *  开启APP内拉起支付
     */
    public final void startNativePay(FragmentActivity activity, Fragment fragment, String orderId, String payToken, String payUrl, String
            walletUrl, long payLeftTime, int recentSales, int recentCollect, String praiseRate, boolean isCheckout) {
        // Sets up and launches the in-app payment SDK when a pay token exists. Without a token it
        // reports failure through onPayCancelledFromResult. The context is the fragment's when a
        // fragment is given, otherwise the activity.
        final Context context = fragment != null ? fragment.getContext() : activity;
        if (ValidationUtils.isNotEmpty(payToken)) {
            AppConfig.Builder builder = AppConfig.newBuilder();
            builder.setPayUrl(payUrl);
            builder.setEnableNative(true);
            builder.setAppVersion("7.8.0");
            builder.setAppName("demoshop");
            builder.setEnableLog(false);
            builder.setTestEnvironment(AppConfigs.isTestEnvironment);
            // A wallet URL, when present, makes the SDK's wallet page open BrowserActivity with
            // that URL as the url extra.
            if (ValidationUtils.isNotEmpty(walletUrl)) {
                HashMap<String, Serializable> extras = new HashMap<>();
                extras.put("url", walletUrl);
                builder.setWalletPage(BrowserActivity.class, extras);
            }
            // Backing out of the SDK screen shows the retention dialog with panic-buy value "C"
            // and this order's countdown and stats.
            builder.setOnCancelListener(payActivity -> showCancelPayDialog(
                    payActivity, orderId, "C", payLeftTime, recentSales, recentCollect, praiseRate, isCheckout, fragment));
            // The session is initialised with a fresh config before every launch. Request code
            // 10086 is the one handlePayResult matches before it reads AppSession's result.
            AppSession.init(context, builder.build());
            // Starting from the fragment delivers the result to the fragment's onActivityResult;
            // otherwise it goes to the activity's.
            if (fragment != null) {
                AppSession.startFromFragment(fragment, 10086);
            } else {
                AppSession.startFromActivity(activity, 10086);
            }
        } else {
            onPayCancelledFromResult(context);
        }
    }

    /**
     *  在提交订单后获取项目的追踪数据
     */
    public final void fillCheckoutTrackingData(CheckoutInfoBean checkoutInfoResultBean) {
        // Rebuilds the shared tracking fields from the checkout cart goods. New builders and lists
        // are created, so references handed out earlier keep the previous order's data. Unlike the
        // order variants, Product price and quantity always come from shop_price and goods_number,
        // whether or not hacker_point is set.
        if(checkoutInfoResultBean == null){
            return;
        }
        try {
            goodsSns = new StringBuilder();
            goodsPrices = new StringBuilder();
            goodsQuantities = new StringBuilder();
            products = new ArrayList<>();
            analyticsItems = new ArrayList<>();
            products.clear();

            analyticsItems.clear();
            totalQuantity = 0;
            // If cart_goods or its list is null, the catch stops here and leaves empty lists and a
            // zero total.
            for (int i = 0; i < checkoutInfoResultBean.cart_goods.goods_list.size(); i++) {
                CartGoodsBean goodsBean = checkoutInfoResultBean.cart_goods.goods_list.get(i);
                goodsSns.append(goodsBean.goods_sn);
                goodsPrices.append(goodsBean.hacker_point != null ? goodsBean.hacker_point.getDisplayPrice() : goodsBean.shop_price);
                goodsQuantities.append(goodsBean.goods_number);
                totalQuantity += goodsBean.goods_number;

                if(i < checkoutInfoResultBean.cart_goods.goods_list.size() - 1){
                    goodsSns.append(",");
                    goodsPrices.append(",");
                    goodsQuantities.append(",");
                }
                Product product = new Product();
                product.setId(goodsBean.goods_sn);
                product.setName(goodsBean.goods_name);
                product.setCategory(goodsBean.cat_name);
                // shop_price must parse as a double. If it does not, the catch ends the loop,
                // items already added stay, and later items are left out.
                product.setPrice(Double.parseDouble(goodsBean.shop_price));
                product.setQuantity(ObjectConverter.toInt(goodsBean.goods_number));

                products.add(product);

                FirebaseEvent event = FirebaseEvent.newBuilder()
                        .setItemId(goodsBean.goods_sn)
                        .setItemName(goodsBean.goods_name)
                        .setItemCategory(goodsBean.cat_name)
                        .setPrice(goodsBean.shop_price)
                        .setQuantity(goodsBean.goods_number)
                        .setCurrency("USD")
                        .build();
                analyticsItems.add(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  填充订单详情商品的跟踪数据
     */
    public final void fillReturnTrackingData(List<OrderDetailBean.ReturnInfoBean.GoodsListBean> returnGoodsList){
        // The same rebuild, for the goods of every return child order. When hacker_point is
        // present it supplies the display price, price and quantity. An empty list leaves empty
        // strings, empty lists and a zero total.
        try {
            goodsSns = new StringBuilder();
            goodsPrices = new StringBuilder();
            goodsQuantities = new StringBuilder();
            products = new ArrayList<>();
            analyticsItems = new ArrayList<>();
            products.clear();
            analyticsItems.clear();
            totalQuantity = 0;
            for (int i = 0; i < returnGoodsList.size(); i++) {
                OrderDetailBean.ReturnInfoBean.GoodsListBean goodsBean = returnGoodsList.get(i);
                goodsSns.append(goodsBean.goods_sn);
                goodsPrices.append(goodsBean.hacker_point != null ? goodsBean.hacker_point.getDisplayPrice() : goodsBean.goods_price);
                goodsQuantities.append(goodsBean.goods_number);
                totalQuantity += goodsBean.goods_number;

                if(i < returnGoodsList.size() - 1){
                    goodsSns.append(",");
                    goodsPrices.append(",");
                    goodsQuantities.append(",");
                }
                Product product = new Product();
                product.setId(goodsBean.goods_sn);
                product.setName(goodsBean.goods_name);
                product.setCategory(goodsBean.cat_name);
                product.setPrice(goodsBean.hacker_point != null ? goodsBean.hacker_point.getPrice() : Double.parseDouble(goodsBean.goods_price));
                product.setQuantity(goodsBean.hacker_point != null ? goodsBean.hacker_point.getQuantity() : goodsBean.goods_number);

                products.add(product);

                FirebaseEvent event = FirebaseEvent.newBuilder()
                        .setItemId(goodsBean.goods_sn)
                        .setItemName(goodsBean.goods_name)
                        .setItemCategory(goodsBean.cat_name)
                        .setPrice(goodsBean.hacker_point != null ? goodsBean.hacker_point.getPrice() : goodsBean.goods_price)
                        .setQuantity(goodsBean.hacker_point != null ? goodsBean.hacker_point.getQuantity() : goodsBean.goods_number)
                        .setCurrency("USD")
                        .build();
                analyticsItems.add(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The same rebuild, from an order's goods list. A null goods list throws at once and leaves
     * the freshly emptied fields.
     */
    public final void fillOrderTrackingData(OrderBean orderBean){
        try {

            goodsSns = new StringBuilder();
            goodsPrices = new StringBuilder();
            goodsQuantities = new StringBuilder();
            products = new ArrayList<>();
            analyticsItems = new ArrayList<>();
            products.clear();
            analyticsItems.clear();
            totalQuantity = 0;
            for (int i = 0; i < orderBean.goods.size(); i++) {
                GoodsBean goodsBean = orderBean.goods.get(i);
                goodsSns.append(goodsBean.goods_sn);
                goodsPrices.append(goodsBean.hacker_point != null ? goodsBean.hacker_point.getDisplayPrice() : goodsBean.goods_price);
                goodsQuantities.append(goodsBean.goods_number);
                totalQuantity += goodsBean.goods_number;

                // With three items, commas follow only the first two, for example "A1,B2,C3".
                if(i < orderBean.goods.size() - 1){
                    goodsSns.append(",");
                    goodsPrices.append(",");
                    goodsQuantities.append(",");
                }
                Product product = new Product();
                product.setId(goodsBean.goods_sn);
                product.setName(goodsBean.goods_name);
                product.setCategory(goodsBean.cat_name);
                product.setPrice(goodsBean.hacker_point != null ? goodsBean.hacker_point.getPrice() : Double.parseDouble(goodsBean.goods_price));
                product.setQuantity(goodsBean.hacker_point != null ? goodsBean.hacker_point.getQuantity() : goodsBean.goods_number);

                products.add(product);

                FirebaseEvent event = FirebaseEvent.newBuilder()
                        .setItemId(goodsBean.goods_sn)
                        .setItemName(goodsBean.goods_name)
                        .setItemCategory(goodsBean.cat_name)
                        .setPrice(goodsBean.hacker_point != null ? goodsBean.hacker_point.getPrice() : goodsBean.goods_price)
                        .setQuantity(goodsBean.hacker_point != null ? goodsBean.hacker_point.getQuantity() : goodsBean.goods_number)
                        .setCurrency("USD")
                        .build();
                analyticsItems.add(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the pay event through AfTracker, with the product ids as af_content_type and the order
     * id under the receipt key. The event name comes from the af_pay string resource.
     */
    public void trackAppsFlyerPayEvent( Context context, String productIds, String orderId){
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("af_content_type", productIds);
        valuesMap.put("af_reciept_id", orderId);
        AfTracker.getInstance().trackEvent(context, ResUtils.getString(R.string.af_pay), valuesMap);
    }

    /**
     * The same payload as the pay event, sent under the event name from the af_order string
     * resource.
     */
    public void trackAppsFlyerOrderEvent(Context context, String productIds, String orderId){
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("af_content_type", productIds);
        valuesMap.put("af_reciept_id", orderId);
        AfTracker.getInstance().trackEvent(context, ResUtils.getString(R.string.af_order), valuesMap);
    }

    /**
     *  更新订单部分信息
     */
    public final void updateRetargetingInfo(Context context) {
        try {
            // Reads the stored opened time and defaults to now, so a missing value never counts as
            // old enough. For example, 4 days ago gives 345,600,000 ms, which is over the limit,
            // so the update runs. 2 days ago gives 172,800,000 ms and the update is skipped.
            long retargetingOpenedTime = PreferenceStore.readValue("retargeting_opened_time", System.currentTimeMillis()).longValue();
            boolean isUpateValidTime = false;
            long timeLong = System.currentTimeMillis() - retargetingOpenedTime;
            // 距离上次打开超过3天才更新
            if(timeLong > 259200000L) {
                isUpateValidTime = true;
            }

            String pid = RetargetingInfo.getInstance().getPid();
            String channel = RetargetingInfo.getInstance().getChannel();
            String isRetargeting = RetargetingInfo.getInstance().getIsRetargeting();

            // Also requires a pid, a channel and a stored orderId. isRetargeting may be empty and
            // is sent as it is.
            if(isUpateValidTime && !TextUtils.isEmpty(pid) && !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(orderId)){
                Logger.log("更新订单部分信息,如推广来源、渠道");
                RequestParams reqParams = new RequestParams();
                reqParams.put("order_id", orderId);
                reqParams.put("pid", pid);
                reqParams.put("c", channel);
                reqParams.put("is_retargeting", isRetargeting);
                ApiClient.getApi().updateOrderSource(reqParams.createRequestBody())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiCallback<ApiResponse<Integer>>(context, false) {

                            @Override
                            public void onSuccess(ApiResponse<Integer> integerApiResponse) {
                                // A result of 1 means the source was updated. Any other value is
                                // only logged.
                                int result = integerApiResponse.result.intValue();
                                if(result == 1){
                                    Logger.log("更新订单部分信息,如推广来源、渠道成功,result:" + result);
                                }else{
                                    Logger.log("更新订单部分信息,如推广来源、渠道失败,result:" + result);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.log("更新订单部分信息,如推广来源、渠道失败,message");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a cart update for the order and a general refresh. addAllItemsToCart calls it after
     * items are re-added.
     */
    public void notifyOrderChanged(String orderId) {
        // 通知购物车改变
        EventHub.getDefault().post(new CartUpdateEvent(orderId));
        // 通知订单详情列表，我的订单状态变化
        EventHub.getDefault().post(new RefreshDataEvent());
    }

    /**
     *  从结算页提交订单
     */
    public void placeOrderFromFragment(Fragment fragment, String tracePrams, boolean needCallbackData,
                                       OrderSubmitResultBean orderSubmitResultBean, CheckoutInfoBean
                                               checkoutInfoBean, CheckoutPresenter presenter, String payId,
                                       String sourceTag, boolean isProgress) {
        // Starts payment for an order just submitted at checkout. It reads the total and shipping
        // price from the presenter and the pay mode from pay_before_info, using 0 when that is
        // absent. It then calls placeOrder as type 3. Any exception, such as missing cart or
        // shipping info, is swallowed and nothing starts.
        if(presenter == null){
            return;
        }
        try {
            String orderTotal = presenter.getCartInfo().getTotal().amount;
            String shippingPrice = presenter.getShipping().ship_price + "";
            int payMode = orderSubmitResultBean.pay_before_info != null ? orderSubmitResultBean.pay_before_info.pay_mode : 0;
            // payId fills placeOrder's payMethodName slot, which trackOrderData stores as payId.
            // tracePrams ends up stored as the coupon.
            placeOrder(null, fragment, fragment,
                    needCallbackData, payMode, 3,
                    orderSubmitResultBean, checkoutInfoBean, null, null, orderSubmitResultBean.order_id,
                    orderTotal,  tracePrams, shippingPrice, payId,
                    sourceTag, presenter, false,isProgress);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求支付信息, 成功后拉起APP内支付
     */
    public final void startPaymentRequest(FragmentActivity activity, Fragment fragment, String orderId, boolean isProgress, long payLeftTime, int percentLess, int recent_collect, String praiseRate, boolean isCheckout) {
        // Fetches pay-before info for the order. Only pay_mode 1 launches the in-app payment, with
        // the returned token and URLs; every other outcome reports failure. With isProgress the
        // payment loading dialog is shown, and the inverse of isProgress goes to ApiCallback's
        // second argument.
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        if(isProgress) {
            PaymentLoadingHelper.show(fragment != null ? fragment.getFragmentManager() : activity.getSupportFragmentManager());
        }
        final Context context = fragment != null ? fragment.getContext() : activity;
        ApiClient.getApi().getPayBeforeInfo(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ApiResponse<OrderSubmitResultBean.PayBeforeInfo>>(context, isProgress ? false : true) {

                    @Override
                    public void onSuccess(ApiResponse<OrderSubmitResultBean.PayBeforeInfo> response) {
                        // Continues only after the loading dialog has been dismissed.
                        PaymentLoadingHelper.dismissThen(() -> {
                            if (response.isSuccess() && response.result != null && response.result.pay_mode == 1) {
                                startNativePay(activity, fragment, orderId, response.result.pay_token, response.result.pay_url, response.result.wallet_password_url, payLeftTime, percentLess, recent_collect, praiseRate, isCheckout);
                            } else {
                                onPayCancelledFromResult(context);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the dialog is dismissed directly, without waiting, before
                        // failure is reported.
                        PaymentLoadingHelper.dismiss();
                        Logger.log("订单提交失败...");
                        onPayCancelledFromResult(context);
                    }
                });
    }

    /**
     * Maps a method code, ignoring case. paypal and Cod get localised names. Any other code,
     * including null, falls back to "Online Payment".
     */
    public String getPayMethodName(String methodCode) {
        String methodName;
        if ("paypal".equalsIgnoreCase(methodCode)) {
            methodName = ResUtils.getString(R.string.paypal_pay);
        } else if ("Cod".equalsIgnoreCase(methodCode)) {
            methodName = ResUtils.getString(R.string.cod_ru);
        } else {
            methodName = "Online Payment";
        }
        return methodName;
    }

    /**
     * 跟踪订单数据
     */
    public final void trackOrderData(int type, OrderBean orderBean, OrderDetailBean orderDetailBean, CheckoutInfoBean checkoutInfoResultBean,
                                OrderSubmitResultBean orderSubmitResultBean, String orderTotal, String tracePrams, String shippingPrice,
                                String payId, String sourceTag, CheckoutPresenter presenter) {
        // Picks the data source by type: 1 is the order list, 2 is order detail, 3 is checkout,
        // and any other value repeats the list path with payType 4. Each branch sends order
        // tracking, rebuilds the item fields and calls storeOrderInfo, so afterwards the shared
        // fields describe this order. A missing bean returns early and leaves the previous order's
        // ids in place.
        try {
            double brPoints = 0;
            if(type == 1){ // 订单列表
                if(orderBean == null){
                    return;
                }
                OrderTrackingHelper.trackOrder(orderBean);
                fillOrderTrackingData(orderBean);
                // brPoints is the hacker_point amount, or 0. It is stored in the shippingPrice
                // field.
                brPoints = orderBean.hacker_point != null ? orderBean.hacker_point.getAmount() : 0;
                Logger.log("OrderManager>>>>订单列表=" + brPoints);
                storeOrderInfo(orderBean.order_id, orderBean.pay_id, orderBean.pay_url,
                        orderBean.order_sn, orderBean.order_currency + orderBean.total_fee,
                        brPoints, orderBean.coupon, orderBean.org_ship_price,1);
            }else if(type == 2){ // 订单详情
                if(orderDetailBean == null){
                    return;
                }
                // Gathers the goods of every return child order into one list, used both for
                // detail tracking and for the item fields.
                final List<OrderDetailBean.ReturnInfoBean.GoodsListBean> returnGoodsList = new ArrayList<>();
                if(orderDetailBean.returnInfo != null) {
                    if (ValidationUtils.isNotEmpty(orderDetailBean.returnInfo.child_order)) {
                        for (int i = 0; i < orderDetailBean.returnInfo.child_order.size(); i++) {
                            List<OrderDetailBean.ReturnInfoBean.GoodsListBean> goodsList = orderDetailBean.returnInfo.child_order.get(i).goods_list;
                            if (goodsList != null && goodsList.size() > 0) {
                                returnGoodsList.addAll(goodsList);
                            }
                        }
                    }
                }
                OrderTrackingHelper.trackOrderDetail(orderDetailBean, returnGoodsList);
                fillReturnTrackingData(returnGoodsList);

                // main_order is read after tracking. The item fields are therefore rebuilt even
                // when there is no main order, and only storeOrderInfo is skipped.
                OrderDetailBean.ReturnInfoBean.OrderInfoBean mainOrder = orderDetailBean.returnInfo.main_order;
                if(mainOrder == null){
                    return;
                }
                brPoints = mainOrder.hacker_point != null ? mainOrder.hacker_point.getAmount() : 0;
                Logger.log("OrderManager>>>>订单详情=" + brPoints);
                storeOrderInfo(mainOrder.order_id, mainOrder.pay_id, mainOrder.payUrl,
                        mainOrder.order_sn, mainOrder.order_currency + mainOrder.total_payable, brPoints, mainOrder.coupon,
                        mainOrder.org_shipping_fee, 2);
            }else if(type == 3){ // 结算页
                // Checkout tracking and the item rebuild run before the null check, so both happen
                // even without a submit result.
                OrderTrackingHelper.trackCheckout(checkoutInfoResultBean, orderSubmitResultBean, sourceTag, presenter);
                fillCheckoutTrackingData(checkoutInfoResultBean);
                if(orderSubmitResultBean == null){
                    return;
                }
                brPoints = orderSubmitResultBean.hacker_point != null ? orderSubmitResultBean.hacker_point.getAmount() : 0;
                Logger.log("OrderManager>>>>结算页=" + brPoints);
                // Here orderTotal, tracePrams (stored as the coupon) and the shippingPrice string
                // (stored as the original shipping price) come from the caller, not from a bean.
                storeOrderInfo(orderSubmitResultBean.order_id, payId,
                        orderSubmitResultBean.pay_url, orderSubmitResultBean.order_sn,
                        orderTotal, brPoints, tracePrams,
                        shippingPrice,3);
            }else{
                if(orderBean == null){
                    return;
                }
                OrderTrackingHelper.trackOrder(orderBean);
                fillOrderTrackingData(orderBean);
                brPoints = orderBean.hacker_point != null ? orderBean.hacker_point.getAmount() : 0;
                Logger.log("OrderManager>>>>订单列表=" + brPoints);
                storeOrderInfo(orderBean.order_id, orderBean.pay_id, orderBean.pay_url,
                        orderBean.order_sn, orderBean.order_currency + orderBean.total_fee,
                        brPoints, orderBean.coupon, orderBean.org_ship_price,4);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  存储订单信息
     */
    public final void storeOrderInfo(String orderId, String payId, String payUrl, String orderSn, String orderTotal,
                                double shippingPrice, String coupon, String orgShipPrice, int payType) {
        // Overwrites all nine order fields together. Later result handling reads them, so an order
        // placed before the previous result arrives replaces that order's ids.
        this.orderId = orderId;
        this.payId = payId;
        this.orderSn = orderSn;
        this.payUrl = payUrl;
        this.coupon = coupon;
        this.orgShipPrice = orgShipPrice;
        this.orderTotal = orderTotal;
        this.shippingPrice = shippingPrice;
        this.payType = payType;
    }

    /**
     *  取消支付或支付未完成退回到APP
     */
    public final void cancelPay(Fragment fragment) {
        // Handles a cancelled payment. From checkout it opens the order detail page. It then
        // tracks the cancel step and posts CheckoutMessageEvent. A null or non-checkout fragment
        // skips the page.
        try {
            Logger.logWithTag("native-pay", "===========取消支付");
            if(fragment instanceof CheckoutInfoFragment){
                Logger.logWithTag("native-pay", "===========跳转订单列表页,需求变更为跳转详情页");
                OrderDetailActivity.start(fragment, orderId);
            }
            cancelPayTracking();
            EventHub.getDefault().post(new CheckoutMessageEvent());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onFragmentActivityResult(Fragment fragment, int requestCode, int resultCode) {
        // Fragment hosts pass only the fragment here, and activity hosts pass only the activity
        // below. handlePayResult takes the context from whichever one is set.
        handlePayResult(null, fragment, requestCode, resultCode);
    }

    public void onActivityResult(FragmentActivity activity, int requestCode, int resultCode) {
        handlePayResult(activity, null, requestCode, resultCode);
    }

    /**
     *  处理支付结果
     */
    public final void handlePayResult(FragmentActivity activity, Fragment fragment, int requestCode, int resultCode) {

        try {
            // Handles two request codes. For browser payment, RESULT_OK means success and anything
            // else tracks a cancel and opens the unpaid survey. For SDK payment (10086) with
            // RESULT_OK, payResultCode 0 opens the result page and reads the result URL, -1
            // cancels, and any other code reports failure. Other request codes, and the SDK code
            // without RESULT_OK, are ignored.
            Logger.logWithTag("native-pay", "===========" + requestCode + ";" + resultCode);
            // 网页支付（PaymentBrowserActivity）：RESULT_OK 已支付，否则未支付，去填写未支付问卷
            if (requestCode == PaymentBrowserActivity.REQUEST_CODE_PAY) {
                final Context context = fragment != null ? fragment.getContext() : activity;
                if (resultCode == Activity.RESULT_OK) {
                    onPaySuccessFromResult(context);
                } else {
                    cancelPayTracking();
                    PaymentSurveyActivity.start(context, orderId, orderSn, fragment instanceof CheckoutInfoFragment, false);
                }
                // Returning here stops the browser result from also being checked against the SDK
                // code.
                return;
            }
            if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
                final Context context = fragment != null ? fragment.getContext() : activity;
                if (AppSession.getInstance().payResultCode == 0) {
                    String payResultUrl = AppSession.getInstance().payResultUrl;
                    PayResultActivity.start(context);
                    LifecycleOwner lifecycleOwner = fragment != null ? fragment : activity;
                    if (ValidationUtils.isNotEmpty(payResultUrl)) {
                        Logger.logWithTag("native-pay", "===========" + payResultUrl);
                        // A soa_pay/result URL carries the status itself. For example,
                        // status=1&pay_sn=P1 asks the server about P1, status=2 fails, status=3
                        // cancels, and any other value fails.
                        if (payResultUrl.contains("soa_pay/result")) {
                            Uri payResultUri = Uri.parse(payResultUrl);
                            String paySn = UriParamUtils.getQueryParameter(payResultUri, "pay_sn");
                            int status = ObjectConverter.toInt(UriParamUtils.getQueryParameter(payResultUri, "status"));
                            if (status == 1) {
                                queryPayResult(context, lifecycleOwner, paySn);
                            } else if (status == 2) {
                                onPayFailed(context, null);
                            } else if (status == 3) {
                                cancelPay(fragment);
                            } else {
                                onPayFailed(context, null);
                            }
                        } else if (payResultUrl.contains("soa_pay/payok")) {
                            Uri payResultUri = Uri.parse(payResultUrl);
                            String pn = UriParamUtils.getQueryParameter(payResultUri, "pn");
                            queryPayResult(context, lifecycleOwner, pn);
                        }
                    } else {
                        onPayFailed(context, null);
                    }
                } else if (AppSession.getInstance().payResultCode == -1) {
                    cancelPay(fragment);
                } else {
                    onPayCancelledFromResult(context);
                }
                // These SDK flags are checked after every RESULT_OK outcome, so the contact page
                // or the survey can open on top of the result page.
                if (AppSession.getInstance().goToContactUs) {
                    FragmentActivity goToContactUsContext = fragment != null ? fragment.getActivity() : activity;
                    String contactUsTitle = fragment != null ? fragment.getString(R.string.contact_us) : activity.getString(R.string.contact_us);
                    BrowserActivity.start(goToContactUsContext, contactUsTitle, UrlManager
                            .getContactUsUrl());
                }
                if (AppSession.getInstance().goToSurvey) {
                    PaymentSurveyActivity.start(context, orderId, orderSn, fragment instanceof CheckoutInfoFragment, false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  发送支付结果事件
     */
    public final void postPaymentResult(int payResult, @Nullable PayStatusBean payStatusBean) {
        try {
            // Builds PayOrderInfo from the stored fields and posts it as a sticky event with the
            // result code. It sends the completed step for success and failure alike. It then
            // posts an order status of 6 when the bean's status is 2, and 1 otherwise, including
            // for a null bean.
            PayOrderInfo orderInfo = new PayOrderInfo();
            orderInfo.setOrderId(orderId);
            orderInfo.setOrderSn(orderSn);
            orderInfo.setPayState(payResult);
            orderInfo.setPayCode(payId);
            orderInfo.setPaymentOrderAmount(orderTotal);
            // shippingPrice holds the points amount stored by trackOrderData, and that is the
            // value that fills the US order amount.
            orderInfo.setUsOrderAmount(shippingPrice);

            Bundle bundle = buildPayBundle(orderInfo, payStatusBean);
            PayResultEvent payResultEvent = new PayResultEvent();
            payResultEvent.setPayResult(payResult);
            payResultEvent.setBundle(bundle);
            EventHub.getDefault().postSticky(payResultEvent);
            reportPayEvent("completed");

            int orderStatus = payStatusBean != null && payStatusBean.getPayStatus() == 2 ? 6 : 1;
            EventHub.getDefault().post(new OrderStatusEvent(orderId, orderStatus));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  从Fragment发起订单支付
     */
    public void placeOrderFromFragmentBean(Fragment fragment, int type, OrderBean orderBean, OrderDetailBean
            orderDetailBean, String orderId, String sourceTag, boolean isOpen, boolean isCheckout) {
        // Pays an existing order from a fragment. It stores sourceTag and places the order with
        // payMode 1 and no submit result, so placeOrder goes through startPaymentRequest unless
        // the stored payId is COD or gift card. isOpen becomes the progress flag there.
        this.sourceTag = sourceTag;
        placeOrder(null, fragment,fragment, false, 1,
                type, null, null, orderBean, orderDetailBean, orderId,
                "", "", "", "","",
                null, isOpen, isCheckout);
    }

    /**
     *  从Activity发起订单支付
     */
    public void placeOrderFromActivity(FragmentActivity activity, int type, OrderBean orderBean, OrderDetailBean
            orderDetailBean, String orderId, String sourceTag, boolean isOpen, boolean isCheckout) {
        // Works like the fragment variant, with the activity serving as both the caller and the
        // lifecycle owner.
        this.sourceTag = sourceTag;
        placeOrder(activity, null, activity, false, 1, type, null,
                null, orderBean, orderDetailBean, orderId,
                "", "", "", "","",
                null, isOpen, isCheckout);
    }

    public final void placeOrder(FragmentActivity activity, Fragment fragment, LifecycleOwner
            lifecycleOwner, boolean needCallback, int payMode, int type, OrderSubmitResultBean
            orderSubmitResultBean, CheckoutInfoBean checkoutInfoResultBean, OrderBean orderBean,
                            OrderDetailBean orderDetailBean, String orderId, String orderTotal,
                            String tracePrams, String shippingPrice, String payMethodName,
                            String sourceTag, CheckoutPresenter presenter, boolean isOpen, boolean isCheckout) {

        // Tracking and storeOrderInfo run first because every branch below reads the stored payId,
        // orderSn and payUrl.
        final Context context = fragment != null ? fragment.getContext() : activity;
        // 追踪订单支付数据
        trackOrderData(type, orderBean, orderDetailBean, checkoutInfoResultBean, orderSubmitResultBean,
                orderTotal, tracePrams, shippingPrice, payMethodName, sourceTag, presenter);

        // 更新推广来源
        updateRetargetingInfo(context);

        // 跟踪支付事件
        reportPayEvent("place");

        // 是否需要代表回调跟踪处理
        if (needCallback) {
            // Among the callers shown, only placeOrderFromFragment can set needCallback. Without a
            // submit result nothing happens. flag 2 reports failure at once; otherwise the pn
            // parameter of the stored payUrl is queried for the final status.
            if (orderSubmitResultBean == null) {
                return;
            }
            if (orderSubmitResultBean.flag == 2) {
                onPayCancelledFromResult(context);
            } else {
                PayResultActivity.start(context);
                Uri payResultUri = Uri.parse(payUrl);
                String pn = UriParamUtils.getQueryParameter(payResultUri, "pn");
                queryPayResult(context, lifecycleOwner, pn);
            }
            // This return skips the payment launch and the payment-method toast below.
            return;
        }

        // COD and gift card orders need no payment step and count as paid at once. payMode 0 pays
        // in the browser, where a non-null submit result marks a start from checkout. Any other
        // mode pays in-app.
        boolean isCod = "Cod".equalsIgnoreCase(payId);
        if(isCod || "GiftCard".equalsIgnoreCase(payId)) {
            onPaySuccessFromResult(context);
        } else if(payMode == 0){
            if(fragment != null){
                PaymentBrowserActivity.startFromFragment(fragment, orderSubmitResultBean != null, orderId, orderSn, payUrl, payId);
            }else{
                PaymentBrowserActivity.startFromActivity(activity, orderSubmitResultBean != null, orderId, orderSn, payUrl, payId);
            }
        }else {
            // At checkout the pay token is already known, so the SDK starts directly. Other
            // screens fetch it first. They take the countdown and stats for the retention dialog
            // from the list order or the detail's main order, or use zeros and empty text when
            // neither has them.
            if (orderSubmitResultBean != null && orderSubmitResultBean.pay_before_info != null) {
                OrderSubmitResultBean.PayBeforeInfo info = orderSubmitResultBean.pay_before_info;
                startNativePay(activity, fragment, orderId, info.pay_token, info.pay_url, info.wallet_password_url, orderSubmitResultBean.pay_left_time, orderSubmitResultBean.recent_sales, orderSubmitResultBean.recent_collect, orderSubmitResultBean.praise_rate, isCheckout);
            } else {
                long payLeftTime = 0;
                int percentLess = 0;
                int recent_collect = 0;
                String praiseRate = "";
                if (orderBean != null) {
                    payLeftTime = orderBean.pay_left_time;
                    percentLess = orderBean.recent_sales;
                    recent_collect = orderBean.recent_collect;
                    praiseRate = orderBean.praise_rate;
                } else if (orderDetailBean != null && orderDetailBean.returnInfo != null && orderDetailBean.returnInfo.main_order != null) {
                    payLeftTime = orderDetailBean.returnInfo.main_order.pay_left_time;
                    percentLess = orderDetailBean.returnInfo.main_order.recent_sales;
                    recent_collect = orderDetailBean.returnInfo.main_order.recent_collect;
                    praiseRate = orderDetailBean.returnInfo.main_order.praise_rate;
                }
                startPaymentRequest(activity, fragment, orderId, isOpen, payLeftTime, percentLess, recent_collect, praiseRate, isCheckout);
            }
        }

		// Every start that does not use the callback path ends with a toast. paypal and COD have
		// their own text, and every other method gets the fixed fallback text.
		String notifyMsg;
		if("paypal".equalsIgnoreCase(payId)){
			notifyMsg = ResUtils.getString(R.string.paypal_title);
		}else if(isCod){
			notifyMsg = ResUtils.getString(R.string.cod_text);
		}else{
			notifyMsg = "Unknow pay way";
		}
        ToastUtils.showText(context, notifyMsg);
    }

    /**
     * 跟踪支付取消事件
     */
    public void cancelPayTracking() {
        // Called from cancelPay and for browser results without RESULT_OK. Nothing is sent unless
        // an orderSn is stored.
        reportPayEvent("cancel");
    }
    // issue 12 / 12o: 订单详情（OrderDetailFragment）的请求与操作

    /**
     *  订单的物流信息（order_id）
     */
    public void getTrackingInfo(String orderId, ResultObserver<ApiResponse<com.jalrirex.bean.response.order.TrackingInfoResponse>> observer) {
        // Neither this request nor confirmOrderAddress is tied to a lifecycle. The observer gets
        // the reply on the main thread.
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        ApiClient.getApi().getTrackingInfo(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     *  确认订单地址无误（order_sn）
     */
    public void confirmOrderAddress(String orderSn, ResultObserver<ApiResponse<com.jalrirex.framework.bean.order.ConfirmOrderAddressBean>> observer) {
        RequestParams params = new RequestParams();
        params.put("order_sn", orderSn);
        ApiClient.getApi().confirmOrderAddress(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     *  联系卖家：打开联系我们页面
     */
    public void contactSeller(FragmentActivity activity, String orderId) {
        // Needs an activity. The orderId is only logged, and the page opened is the general
        // contact URL.
        if (activity == null) {
            return;
        }
        Logger.log("联系卖家，订单：" + orderId);
        BrowserActivity.start(activity, activity.getString(R.string.contact_us), UrlManager.getContactUsUrl());
    }

    /**
     *  评价订单商品（type 2：订单详情）：订单评价页由 deep link ORDER_REVIEW 打开
     */
    public void startReview(Fragment fragment, int type, OrderBean orderBean, OrderDetailBean orderDetailBean, String source, boolean isOpen) {
        // Uses the list order's serial first, then the detail's main order, and otherwise an empty
        // string. It opens the review deep link with that serial and the source. fragment must not
        // be null, because getActivity is called on it.
        String orderSn = orderBean != null ? orderBean.order_sn
                : orderDetailBean != null && orderDetailBean.returnInfo != null && orderDetailBean.returnInfo.main_order != null
                ? orderDetailBean.returnInfo.main_order.order_sn : "";
        Logger.log("评价订单：" + orderSn + "，来源：" + source + "，类型：" + type);
        if (fragment.getActivity() != null) {
            new app.deeplink.DeepLinkNavigator(fragment.getActivity(),
                    new com.jalrirex.deeplink.DeepLinkBean(String.valueOf(app.deeplink.DeepLinkType.ORDER_REVIEW.getPosition()), orderSn, source)).navigate();
        }
    }

    /**
     *  订单反馈（请求码 111）的颜色、尺码反馈与其他操作：本树中没有页面以 111 启动反馈，这里只记录
     */
    public void showColorFeedback(Fragment fragment) {
        Logger.log("颜色反馈");
    }

    public void showSizeFeedback(Fragment fragment) {
        Logger.log("尺码反馈");
    }

    public void handleFeedbackAction() {
        Logger.log("其他反馈");
    }
}
