/*
 * Shows one order's details as a RecyclerView of typed rows, with a bottom bar of action buttons,
 * an order total and a floating pay panel. onViewCreated reads the arguments, binds the views and
 * calls loadOrderDetail. On success the shared lists are cleared, applyDetailData refills
 * goodsList, refundOrders and refundReasons and sets mainOrder, buildItems appends the rows to
 * items, and updateViews sets button, panel and countdown state from the order status and pay id.
 * Tracking info and CMS advertising are fetched by separate requests, and the advertising rows are
 * spliced in before the summary row once the detail rows exist. The login result, the countdown
 * finishing and the subscribed events at the end all call loadOrderDetail again, which rebuilds
 * every row from scratch.
 */
package com.jalrirex.framework.module.order.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.address.TrackingInfoBean;
import com.jalrirex.bean.response.order.TrackingInfoResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.bean.order.ConfirmOrderAddressBean;
import com.jalrirex.framework.bean.order.CredentialUrlBean;
import com.jalrirex.framework.bean.order.OrderDetailBean;
import com.jalrirex.framework.bean.order.PayOrderInfo;
import com.jalrirex.framework.bean.order.PayStatusBean;
import com.jalrirex.framework.bean.order.RefundReasonBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.address.activity.AddOrEditAddressActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.order.RefundSelectOrderDialog;
import com.jalrirex.framework.module.order.OrderActionListener;
import com.jalrirex.framework.module.order.OrderStatusUtils;
import com.jalrirex.framework.module.order.OrderCountDownTimer;
import com.jalrirex.framework.module.order.adapter.OrderDetailEntity;
import com.jalrirex.framework.module.order.activity.PayResultActivity;
import com.jalrirex.framework.module.order.activity.TrackingActivity;
import com.jalrirex.framework.module.order.adapter.OrderDetailAdapter;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.CmsManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;

import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.event.RefreshDataEvent;
import com.jalrirex.framework.event.ReviewSuccessEvent;
import com.jalrirex.framework.event.OrderConfirmEvent;
import com.jalrirex.framework.event.OrderStatusEvent;
import com.jalrirex.framework.module.order.OrderPaymentManager;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ResultObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailFragment extends ZFBaseFragment implements View.OnClickListener {
    /**
     * Request code used by checkLogin when it starts the login screen; onActivityResult reloads
     * the order on RESULT_OK and finishes the activity on any other result.
     */
    private static final int LOGIN_REQUEST_CODE = 212;
    /**
     * Request code matched in onActivityResult, where result codes 1, 2 and 3 choose color
     * feedback, size feedback or the manager's feedback action.
     */
    private static final int FEED_BACK = 111;
    /**
     * Read from the arguments, then overwritten with mainOrder.order_id after every successful
     * load; the detail, credential and tracking requests all send it.
     */
    public String orderId;
    /**
     * Sent with every detail request next to orderId, so an order opened with only its order
     * number can still be fetched.
     */
    public String orderSnArg;
    /**
     * Goods of every child order flattened into one list; it is cleared before each reload, and
     * its size is copied onto the products header row.
     */
    public List<OrderDetailBean.ReturnInfoBean.GoodsListBean> goodsList;
    public ArrayList<OrderDetailBean.ReturnInfoBean.RefundOrderListBean> refundOrders;
    public ArrayList<RefundReasonBean> refundReasons;
    /**
     * Filled by loadTrackingInfo; onTrackingClick opens the tracking screen only when
     * trackingState is 1 and this list has entries.
     */
    public ArrayList<TrackingInfoBean> trackingInfos = null;
    public OrderDetailBean orderDetail;
    public OrderDetailBean.ReturnInfoBean returnInfo;
    public OrderDetailBean.ReturnInfoBean.OrderInfoBean mainOrder;
    /**
     * True only for status 0 orders not paid by COD; it shows the floating panel, and the scroll
     * listener does nothing while it is false.
     */
    public boolean isPayable = false;
    /**
     * Starts true; hideFloatingPanel sets it false when the collapse animation ends, and
     * onExpandEnd sets it true when the expand scale ends.
     */
    public boolean isPanelVisible = true;
    /**
     * Shown once as a message at the end of onViewCreated when it is not empty.
     */
    public String extraValue;
    /**
     * Replaced on each updateButtonVisibility call after the old timer is cancelled, and cancelled
     * again in onDestroy so no ticks arrive later.
     */
    public OrderCountDownTimer countDownTimer;
    /**
     * Created on the first multi-order refund click and reused after that; its arguments are
     * replaced on every click.
     */
    public RefundSelectOrderDialog refundSelectDialog;
    /**
     * The contact-us menu entry is inflated only when both this title and contactUsUrl are
     * non-empty.
     */
    public String contactUsTitle;
    public String contactUsUrl;
    /**
     * Tracking state from the last successful tracking response; it stays 0 until one arrives.
     */
    public int trackingState;
    public String trackingMsg;
    /**
     * 离开倒计时底部的文字显示
     */
    public TextView countDownText;
    /**
     * 结算栏文字
     */
    public TextView totalLabel;

    /**
     * 结算栏总价
     */
    public CurrencyTextView totalPriceView;

    /**
     * 最底派的结算栏
     */
    public RelativeLayout bottomLayout;

    /**
     * 悬浮布局
     */
    public LinearLayout floatingLayout;

    /**
     * 动作框
     */
    public LinearLayout actionLayout;

    /**
     * 提示信息框
     */
    public LinearLayout payTipLayout;

    public RecyclerView recyclerView;
    /**
     * Rows shared with the adapter by reference, so any change here must be followed by an adapter
     * notify call.
     */
    public List<OrderDetailEntity> items;
    public OrderDetailAdapter adapter;

    // 类型按钮
    public TextView contactSellerButton;//联系卖家
    public TextView refundButton;//退货
    public TextView reviewButton;//评价
    public TextView reminderButton;//提醒发货
    /**
     * Retry button inside the view registered for status-view state 1; a click reloads the order.
     */
    public TextView footerButton;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    /** 没有网络时的页面带重新加载按钮（tv_error_btn） */
    @Override
    public int getNoNetworkViewResId() {
        // Uses the same layout as the footer inflated in onViewCreated, so both contain the
        // tv_error_btn retry button.
        return R.layout.layout_back_top_button;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * *****************************************
     * 监听事件
     * *******************************************
     */
    public final void initListeners() {
        // Must run after onViewCreated has bound every view and created the adapter, because each
        // line here dereferences them.
        footerButton.setOnClickListener(this::onFooterClick);
        // The view registered for status-view state 4 also carries a tv_error_btn, and that button
        // reloads the same way.
        View emptyView = statusView.getView(4);
        emptyView.findViewById(R.id.tv_error_btn).setOnClickListener(this::onHeaderClick);
        contactSellerButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        floatingLayout.setOnClickListener(this::onPayClick);
        setOrderActionListener();
        // Collapses the floating pay panel when the end of the list is in view and expands it
        // again when the user scrolls back up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;

                // Firstly, check whether the floating panel applies.
                if (!isPayable) return;

                // Then check whether to expand or collapse.
                int lastPos;
                // Example: with 20 rows the threshold is 16, so the panel collapses once row 16 or
                // a later one is completely visible; with 3 rows the threshold is 2, the last row.
                if (items.size() >= 4) {
                    lastPos = items.size() - 4;
                } else {
                    lastPos = items.size() - 1;
                }

                // This position is -1 when no row is completely visible, which stays below any
                // threshold unless the list is empty.
                int lastVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition >= lastPos) {
                    collapseFloating();
                } else {
                    expandFloating();
                }
            }
        });
    }

    /**
     * 待支付订单的悬浮支付栏：再次支付（OrderPaymentManager，类型 2 订单详情）
     */
    private void onPayClick(View view) {
        // Nothing happens before the first successful load, because orderDetail is only set in
        // loadOrderDetail's success callback.
        if (orderDetail != null) {
            OrderPaymentManager.getInstance().placeOrderFromFragmentBean(this, 2, null, orderDetail, orderId, "Order_Details", true, false);
        }
    }

    private void onFooterClick(View view) {
        // Passing false makes onStart in loadOrderDetail put the status view into its loading
        // state instead of running the observer's default start.
        loadOrderDetail(false);
    }

    private void onHeaderClick(View view) {
        loadOrderDetail(false);
    }

    /**
     * Shrinks the panel to 75% while its alpha fades to 0, then hides it; the guard skips the call
     * once the panel is already hidden.
     */
    public final void collapseFloating() {
        if (!isPanelVisible) return;

        // No start call is needed here, because a ViewPropertyAnimator starts by itself on the
        // next frame.
        floatingLayout.animate()
                .scaleX(0.75f)
                .scaleY(0.75f)
                .setInterpolator(new AccelerateInterpolator())
                .withStartAction(this::fadeOutPanel)
                .withEndAction(this::hideFloatingPanel);
    }

    private void fadeOutPanel() {
        floatingLayout.animate().alpha(0).start();
    }

    private void hideFloatingPanel() {
        floatingLayout.setVisibility(View.INVISIBLE);
        isPanelVisible = false;
    }

    /**
     * Reverses the collapse in two steps: alpha back to 1, then visible and scaled to full size,
     * and only at the end is the panel marked visible.
     */
    public final void expandFloating() {
        if (isPanelVisible) return;

        floatingLayout.animate()
                .alpha(1)
                .withEndAction(this::showFloatingPanel)
                .start();
    }

    private void showFloatingPanel() {
        floatingLayout.setVisibility(View.VISIBLE);
        floatingLayout.animate()
                .scaleX(1)
                .scaleY(1)
                .withEndAction(this::onExpandEnd)
                .start();
    }

    private void onExpandEnd() {
        isPanelVisible = true;
    }

    /**
     * *****************************************
     * 界面事件
     * *******************************************
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All five arguments are optional; without arguments orderId and orderSnArg stay null, and
        // the detail request is sent without them.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            orderSnArg = getArguments().getString(IntentKeys.ORDER_SN);
            contactUsTitle = getArguments().getString("CONTACT_US_TITLE");
            contactUsUrl = getArguments().getString("CONTACT_US_URL");
            extraValue = getArguments().getString(IntentKeys.KEY_EXTRA_VALUE);
        }
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        floatingLayout = (LinearLayout) findViewById(R.id.ll_floating_layout);
        totalLabel = (TextView) findViewById(R.id.tv_total_label);
        totalPriceView = (CurrencyTextView) findViewById(R.id.ctv_total_price);
        actionLayout = (LinearLayout) findViewById(R.id.ll_action_layout);
        reminderButton = (TextView) findViewById(R.id.tv_reminder_btn);
        contactSellerButton = (TextView) findViewById(R.id.tv_contact_btn);
        refundButton = (TextView) findViewById(R.id.tv_refund_btn);
        reviewButton = (TextView) findViewById(R.id.tv_review_btn);
        payTipLayout = (LinearLayout) findViewById(R.id.ll_pay_tip);
        countDownText = (TextView) findViewById(R.id.tv_cod_tip);
        // The lists are created before the first request, because its callbacks clear and append
        // to them.
        goodsList = new ArrayList<>();
        refundOrders = new ArrayList<>();
        refundReasons = new ArrayList<>();
        trackingInfos = new ArrayList<>();
        items = new ArrayList<>();
        // The footer is registered as the status view's state 1 view, and its retry button is kept
        // so initListeners can attach the reload handler.
        View footer = View.inflate(getContext(), R.layout.layout_back_top_button, null);
        statusView.setViewForState(footer, 1);
        footerButton = footer.findViewById(R.id.tv_error_btn);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderDetailAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        // Results are observed on the main thread and so arrive after this method returns, which
        // means initListeners has already run when the callback touches the adapter.
        loadOrderDetail(false);
        // With only an order number argument there is no id yet; in that case applyDetailData
        // starts the tracking request once the id comes back.
        if (!TextUtils.isEmpty(orderId)) {
            loadTrackingInfo();   //运输状态
        }
        initListeners();

        if (SizeTipUtils.isNotEmpty(extraValue)) {
            showMessage(extraValue);
        }
    }

    /**
     * *****************************************
     * logic deal start
     * *******************************************
     */
    public final void checkLogin() {
        // Runs from onCreate; when the user is not valid, the login screen is started for a
        // result, and onActivityResult reloads or closes the page.
        if (!LoginManager.getInstance().isUserValid()) {
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
        }
    }

    /**
     * Example: status 0 paid by COD sets the flag true, while status 0 with another pay id sets it
     * false; statuses 3 and 4 set it true either way.
     */
    public final void updateAdapterFlags(int orderStatus, boolean isCod) {
        if (isCod) {
            adapter.setStatusFlag(orderStatus == 0 || orderStatus == 3 || orderStatus == 4);
        } else {
            adapter.setStatusFlag(orderStatus == 3 || orderStatus == 4);
        }
    }

    /**
     * Called only for non-COD orders. Each button is first set from the status and then may be
     * hidden by pay-id checks, so the later GONE wins: status 13 paid by PayPal ends with both the
     * contact and the review button hidden.
     */
    public final void updateButtonVisibility(int orderStatus, int refundVisible, String payId) {
        //联系卖家
        if (orderStatus == 0 || orderStatus == 13) {
            contactSellerButton.setVisibility(View.VISIBLE);
        } else {
            contactSellerButton.setVisibility(View.GONE);
        }
        boolean isPayByPayPal = OrderStatusUtils.isPayPal(payId);
        if (orderStatus == 13 && isPayByPayPal) {
            contactSellerButton.setVisibility(View.GONE);
        }
        //评论
        if (orderStatus == 0 || orderStatus == 8 || orderStatus == 13) {
            reviewButton.setVisibility(View.VISIBLE);
        } else {
            reviewButton.setVisibility(View.GONE);
        }
        if (orderStatus == 13) {
            if (isPayByPayPal || OrderStatusUtils.isReviewDisabled(payId)) {
                reviewButton.setVisibility(View.GONE);
            }
        }

        //支付提示
        if (orderStatus == 0) {
            payTipLayout.setVisibility(View.VISIBLE);
        } else {
            payTipLayout.setVisibility(View.GONE);
        }

        //退货
        if (refundVisible == OrderDetailBean.showRefundVisibleEnable) {
            refundButton.setVisibility(View.VISIBLE);
        } else {
            refundButton.setVisibility(View.GONE);
        }

        // A timer exists only from an earlier load, so the status-11 event is posted on reloads
        // alone; a first load that arrives with status 11 posts nothing.
        if (countDownTimer != null) {
            if (orderStatus == 11) {
                OrderStatusEvent event = new OrderStatusEvent(mainOrder.order_id, 11);
                EventBus.getDefault().post(event);
            }
            countDownTimer.cancel();
        }
        // Dereferences mainOrder, which is safe to do here because updateViews is only reached
        // when applyDetailData found a main order.
        long leaveTime = mainOrder.getRemainingPayTime();
        // For any other status or a non-positive remaining time, no new timer starts, and the
        // cancelled one stays in the field.
        if (orderStatus == 0 && leaveTime > 0) {
            countDownTimer = new OrderCountDownTimer(leaveTime, new OrderCountDownTimer.TickCallback() {
                @Override
                public void onTick(String hoursRemained, String minutesRemained, String secondsRemained) {
                    // Ticks can arrive after the fragment is detached, and getString would then
                    // throw, so the tick is dropped.
                    if (getActivity() == null) {        //get activity
                        return;
                    }
                    // Example: parts "01", "05" and "09" become "01:05:09" and are placed into the
                    // order_pay_last_time string.
                    String timeStr = hoursRemained + ":" + minutesRemained + ":" + secondsRemained;
                    String countDown = getString(R.string.order_pay_last_time, timeStr);
                    countDownText.setText(countDown);
                }

                @Override
                public void onFinish() {
                    if (getActivity() == null) {
                        return;
                    }
                    // Handled by onRefreshData, which reloads the order so the page shows its new
                    // status after the pay time runs out.
                    EventBus.getDefault().post(new RefreshDataEvent());
                }
            });
            countDownTimer.start();
        }
    }


    /**
     * Asks the server for a payment page for this order and opens it in the browser, titled by
     * getPayMethodName(payName); a missing result, missing data or empty URL opens nothing.
     */
    public final void requestCredential(String payName) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("token", UserManager.getInstance().getToken());
        requestParam.put("order_id", orderId);
        ApiClient.getApi().getCredentialUrl(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(
                        new RequestObserver<ApiResult<CredentialUrlBean>>(getContext()) {
                            @Override
                            public void onSuccess(ApiResult<CredentialUrlBean> result) {
                                if (result == null || result.getData() == null) {
                                    return;
                                }
                                String payUrl = result.getData().getPayUrl();
                                if (!TextUtils.isEmpty(payUrl)) {
                                    BrowserActivity.start(getActivity(), getPayMethodName(payName), payUrl);
                                }
                            }
                        }
                );
    }

    /**
     * Checks the pay status of the main order; statuses 1 and 2 open the pay result screen built
     * from mainOrder, and any other status does nothing.
     */
    public final void payByBankTransfer() {
        if (mainOrder == null) {
            return;
        }

        String paySn = mainOrder.paySn;
        String orderId = mainOrder.order_id;
        OrderPaymentManager.requestPayStatus(this, paySn, orderId, new RequestObserver<ApiResult<PayStatusBean>>(context) {
            @Override
            public void onSuccess(ApiResult<PayStatusBean> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                PayStatusBean statusBean = result.getData();
                int status = statusBean.getPayStatus();
                if (status == 1 || status == 2) {
                    PayOrderInfo info = new PayOrderInfo();
                    info.setOrderId(mainOrder.order_id);
                    info.setOrderSn(mainOrder.order_sn);
                    info.setPayState(1);
                    info.setPayCode(mainOrder.pay_id);
                    info.setPaymentOrderAmount(mainOrder.order_amount);
                    // The same amount string is stored as is and also parsed to a double for the
                    // second amount field.
                    info.setUsOrderAmount(ParseUtil2.parseDouble(mainOrder.order_amount));
                    PayResultActivity.startActivity(context, OrderPaymentManager.buildPayBundle(info, statusBean));
                }
            }
        });
    }

    /**
     * Two or more refund orders open a picker whose choice goes to showRefundDialog; exactly one
     * opens the refund dialog directly; an empty list does nothing. Before the first load
     * mainOrder is null, so the first line throws, the catch prints it, and nothing opens.
     */
    public final void onRefundClick() {
        try {
            boolean isPayByPayPal = OrderStatusUtils.isPayPal(mainOrder.pay_id);
            if (refundOrders == null) {
                return;
            }

            if (refundOrders.size() >= 2) {      //多个退货订单
                if (refundSelectDialog == null) {
                    refundSelectDialog = new RefundSelectOrderDialog();
                }
                Bundle bundle = new Bundle();
                // The current list is placed into the reused dialog each time, so a reload's
                // refund orders are shown on the next click.
                bundle.putSerializable("extra_refund_orders", refundOrders);
                refundSelectDialog.setArguments(bundle);
                refundSelectDialog.show(getFragmentManager(), "refund_select_order");
                // The listener captures isPayByPayPal as it was computed for this click.
                refundSelectDialog.setOnOrderSelectedListener(refundOrderListBean ->
                        showRefundDialog(isPayByPayPal, refundOrderListBean));
            } else if (refundOrders.size() >= 1) {   //一个退货订单
                OrderDetailBean.ReturnInfoBean.RefundOrderListBean refund = refundOrders.get(0);
                OrderPaymentManager.getInstance().showRefundDialog(getActivity(), getFragmentManager(), refund, isPayByPayPal, refundReasons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRefundDialog(boolean isPayByPayPal, OrderDetailBean.ReturnInfoBean.RefundOrderListBean refundSelectOrderBean) {
        if (refundSelectOrderBean == null) {
            return;
        }
        OrderPaymentManager.getInstance().showRefundDialog(getActivity(), getFragmentManager(), refundSelectOrderBean, isPayByPayPal, refundReasons);
    }

    /**
     * Exact, case-sensitive match: "OXXO" gives the checkoutsuccess_oxxo label, but "oxxo" or any
     * unlisted code gives an empty title.
     */
    public final String getPayMethodName(String payName) {
        switch (payName) {
            case "PAGOEFECTIVO":
                payName = getString(R.string.checkoutsuccess_pagoefectivo);
                break;
            case "OXXO":
                payName = getString(R.string.checkoutsuccess_oxxo);
                break;
            case "BOLETO":
                payName = getString(R.string.checkoutsuccess_boleto);
                break;
            case "wp_kon":
                payName = getString(R.string.checkout_cod);
                break;
            default:
                payName = "";
        }
        return payName;
    }

    public final void setOrderActionListener() {
        // The adapter calls these back from its rows; each callback sends the action to a fragment
        // method, a dialog or a new screen.
        adapter.setOnOrderActionListener(new OrderActionListener() {
            @Override
            public void onShowInfoDialog() {
                // requireNonNull throws if the fragment is no longer attached when a row asks for
                // the dialog.
                AlertDialog dialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                        .setTitle(R.string.order_detail_tip)
                        .setMessage(R.string.order_msg_check_physical_order)
                        .setCancelable(false)
                        .setPositiveButton(R.string.got_it, (dialog1, which) ->
                                dialog1.dismiss()).create();
                dialog.show();
            }

            @Override
            public void onConfirmReceipt(OrderDetailBean.ReturnInfoBean.OrderInfoBean orderInfo) {
                confirmOrderReceipt(orderInfo);
            }

            @Override
            public void onPayResult(String payName) {
                // Runs only for a non-empty payName; returnInfo and mainOrder are taken from the
                // latest load, and a null hacker_point is tracked as 0 points.
                if (SizeTipUtils.isNotEmpty(payName)) {
                    OrderPaymentManager.getInstance().showAddToBagDialogForReturn(getContext(), payName, returnInfo);
                    GoodsTracker.trackPayResult(mainOrder.order_sn, mainOrder.hacker_point == null ? 0 : mainOrder.hacker_point.getPoint());
                }
            }

            @Override
            public void onStartPayment(@NonNull String payId) {     //开始支付回调
                startPayment(payId);
            }

            @Override
            public void onTrackingClick() {     //show tracking info
                // Until the tracking request succeeds, trackingState is 0, so the click falls back
                // to showing trackingMsg.
                if (trackingState != 1 || trackingInfos == null || trackingInfos.size() <= 0) {
                    showMessage(trackingMsg);
                } else {
                    Intent intent = new Intent(getContext(), TrackingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("tracking_info_entity", trackingInfos);
                    startActivity(intent);
                }
            }

            @Override
            public void onEditAddressClick(OrderDetailBean.ReturnInfoBean.OrderInfoBean orderInfo) {
                if (orderInfo == null) {
                    return;
                }

                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle(R.string.address_edit)
                        .setMessage(R.string.auto_edit_tip)
                        .setPositiveButton(R.string.confirm, (dialog1, which) ->
                                openAddressEdit(orderInfo, dialog1, which))
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                dialog.show();
            }

            @Override
            public void onProductClick(View transitionView, OrderDetailBean.ReturnInfoBean.GoodsListBean goodsBean) {
                // The click is tracked and the source entry set before the product page starts;
                // the row's image view is passed for the shared-element transition.
                GoodsTracker.trackGoodsClick(goodsBean.goods_sn, "myorder_page", null, null);
                SourceEntryEvarEntity entity = new SourceEntryEvarEntity();
                entity.goodsSourceType = "其他";
                entity.goodSourceName = "orderdetails_product";
                EventTracker.getInstance().setSourceEntry(entity);
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra("productId", goodsBean.goods_id);
                intent.putExtra("title", goodsBean.goods_title);
                intent.putExtra("goods_sn", goodsBean.goods_sn);
                intent.putExtra("_goods_cat_key", goodsBean.cat_level_column);
                intent.putExtra("productImg", goodsBean.wp_image);
                intent.putExtra("open_product_detail_flag", "orderdetails_product");
                ActivityTransitionHelper.startActivityWithTransition(getActivity(), intent, transitionView, R.string.transition_share_product_image);
            }

            private void openAddressEdit(OrderDetailBean.ReturnInfoBean.OrderInfoBean orderInfo, DialogInterface dialog, int which) {
                // The editor receives the order's status, number and id, so it can edit the
                // address of this particular order.
                AddOrEditAddressActivity.startForOrder(
                        context,
                        orderInfo.order_status,
                        orderInfo.order_sn,
                        orderInfo.order_id
                );
            }
        });
    }

    /**
     * Only the exact string "BankTransfer" goes to the pay-status check; every other id, for
     * example "OXXO", asks for a credential URL and uses the id as the browser title key.
     */
    public final void startPayment(@NonNull String payId) {
        if (!TextUtils.equals(payId, "BankTransfer")) {
            requestCredential(payId);
        } else {
            payByBankTransfer();
        }
    }

    /**
     * Used for COD orders; the reminder button is not touched here, so its visibility as set by
     * updateViews stays.
     */
    public final void hideActionButtons() {
        contactSellerButton.setVisibility(View.GONE);
        reviewButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        payTipLayout.setVisibility(View.GONE);
    }

    /**
     * Confirms the order address for orderInfo's order number; a null order or an empty number
     * sends nothing.
     */
    public final void confirmOrderReceipt(OrderDetailBean.ReturnInfoBean.OrderInfoBean orderInfo) {
        final String orderSn;
        if (orderInfo == null || SizeTipUtils.isEmpty(orderInfo.order_sn)) {
            return;
        }
        orderSn = orderInfo.order_sn;
        /**
         * 地址无误发送通知接口，成功则隐藏该确认
         */
        Logger.debug("地址无误发送通知接口，成功则隐藏该确认" + orderSn);
        OrderPaymentManager.getInstance().confirmOrderAddress(orderSn, new ResultObserver<ApiResponse<ConfirmOrderAddressBean>>(context, true) {
            @Override
            public void onSuccess(ApiResponse<ConfirmOrderAddressBean> response) {
                // On status 1 the passed bean's confirm_btn_show is cleared in place and the
                // adapter redrawn, then an OrderConfirmEvent carries the order number to other
                // listeners; any other status shows the server message or a generic failure.
                if (response.isSuccess() && response.result != null) {
                    if (response.result.status == 1) {//地址无误
                        orderInfo.confirm_btn_show = 0;
                        adapter.notifyDataSetChanged();
                        postEvent(new OrderConfirmEvent(orderInfo.order_sn));
                        return;
                    } else {
                        showMessage(SizeTipUtils.isNotEmpty(response.result.errorMsg) ? response.result.errorMsg : getString(R.string.op_fail));
                        return;
                    }
                }
                // Reached only when the response itself is not a success or has no result.
                response.showErrorMessage(context);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                showMessage(getString(R.string.op_fail));
            }
        });
    }


    /**
     * Appends rows and never clears, so the caller must empty items first. The order is: optional
     * notice (11), main order (1), divider, optional part hint, optional status row (2), row 3,
     * divider, products header (4), for each child order a child row (5) and its goods (6), a
     * divider when any child exists, the summary (7), and for an unpaid non-COD order five extra
     * type 8 rows.
     */
    public final void buildItems(OrderDetailBean.ReturnInfoBean infoBean) {
        try {
            returnInfo = infoBean;
            OrderDetailBean.ReturnInfoBean.OrderInfoBean main_order = infoBean.main_order;
            int orderStatus = main_order.order_status;
            // The match ignores case, so "COD" and "cod" also count.
            boolean isCod = "Cod".equalsIgnoreCase(main_order.pay_id);

            updateAdapterFlags(orderStatus, isCod);
            OrderDetailEntity orderItem;
            if (SizeTipUtils.isNotEmpty(main_order.pay_left_notice)) {
                orderItem = new OrderDetailEntity();
                orderItem.type = 11;
                orderItem.value = main_order.pay_left_notice;
                items.add(orderItem);
            }
            orderItem = new OrderDetailEntity();
            orderItem.type = 1;
            orderItem.value = main_order;
            items.add(orderItem);
            addDividerItem();
            addPartHintItem(main_order.order_part_hint);

            if (isCod) {
                addPayHintItem(orderStatus);
            } else {
                addStatusItem(orderStatus);
            }
            orderItem = new OrderDetailEntity();
            orderItem.type = 3;
            orderItem.value = main_order;
            items.add(orderItem);
            addDividerItem();
            //Products section.
            orderItem = new OrderDetailEntity();   //订单商品头部
            orderItem.type = 4;
            orderItem.value = main_order;
            // Counts list entries, while the summary row's sum counts units: two children holding
            // goods with numbers 2 and 1, 3 give 3 here and 6 as goodTotalSize.
            orderItem.goodSizes = goodsList.size();
            items.add(orderItem);
            int sum = 0;
            if (infoBean.child_order != null && infoBean.child_order.size() > 0) {
                for (int childOrderIndex = 0; childOrderIndex < infoBean.child_order.size(); childOrderIndex++) {
                    OrderDetailBean.ReturnInfoBean.ChildOrderBean childOrderBean = infoBean.child_order.get(childOrderIndex);
                    if (childOrderBean != null && childOrderBean.order_info != null) {
                        orderItem = new OrderDetailEntity();
                        orderItem.type = 5;
                        orderItem.curOrder = childOrderIndex + 1;
                        orderItem.value = childOrderBean.order_info;
                        // The cancel reason is attached only when is_system_cancel is 1; otherwise
                        // an empty string is set.
                        orderItem.autoCancelReason = main_order.is_system_cancel == 1 ? main_order.cancel_reason : "";
                        items.add(orderItem);
                    }
                    if (childOrderBean != null && childOrderBean.goods_list != null && childOrderBean.goods_list.size() > 0) {
                        for (int goodsListIndex = 0; goodsListIndex < childOrderBean.goods_list.size(); goodsListIndex++) {
                            orderItem = new OrderDetailEntity();
                            orderItem.type = 6;
                            orderItem.value = childOrderBean.goods_list.get(goodsListIndex);
                            orderItem.order_exchange = main_order.order_exchange;
                            items.add(orderItem);
                            sum += childOrderBean.goods_list.get(goodsListIndex).goods_number;   //商品真实数量
                        }
                    }
                }
                addDividerItem();
            }

            //Detailed Summary section.
            orderItem = new OrderDetailEntity();
            orderItem.type = 7;
            orderItem.value = main_order;
            orderItem.goodTotalSize = sum;
            items.add(orderItem);
            // Uses the same condition as isPayable in updateViews, so these rows are only added
            // when the floating panel is shown; the scroll listener's threshold, size minus 4,
            // then falls among them.
            if (orderStatus == 0 && !isCod) {
                for (int i = 0; i < 5; i++) {
                    orderItem = new OrderDetailEntity();
                    orderItem.type = 8;
                    items.add(orderItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dividers and the trailing filler rows share type 8 and carry no value.
     */
    public final void addDividerItem() {
        OrderDetailEntity orderItem;
        orderItem = new OrderDetailEntity();
        orderItem.type = 8;
        items.add(orderItem);
    }

    /**
     * An empty hint adds nothing; a non-empty one adds the hint row followed by its own divider.
     */
    public final void addPartHintItem(String value) {
        if (SizeTipUtils.isEmpty(value)) {
            return;
        }
        OrderDetailEntity orderItem;
        orderItem = new OrderDetailEntity();
        orderItem.type = 10;
        orderItem.value = value;
        items.add(orderItem);
        addDividerItem();
    }

    /**
     * COD variant: the same status list as addStatusItem plus status 0, so a status 0 COD order
     * gets a status row and a status 0 non-COD order does not.
     */
    public final void addPayHintItem(int orderStatus) {
        OrderDetailEntity orderItem;
        if (orderStatus == 0 || orderStatus == 1 || orderStatus == 2 || orderStatus == 15 ||
                orderStatus == 16 || orderStatus == 20 || orderStatus == 3 || orderStatus == 4) {
            orderItem = new OrderDetailEntity();
            orderItem.type = 2;
            items.add(orderItem);
        }
    }

    public final void addStatusItem(int orderStatus) {
        OrderDetailEntity orderItem;
        if (orderStatus == 1 || orderStatus == 2 || orderStatus == 15 ||
                orderStatus == 16 || orderStatus == 20 || orderStatus == 3 || orderStatus == 4) {
            orderItem = new OrderDetailEntity();
            orderItem.type = 2;
            items.add(orderItem);
        }
    }

    /**
     * The order of steps matters: actionLayout is judged after every button is set, and
     * bottomLayout after both the floating panel and actionLayout. Example: a status 0 COD order
     * hides the floating panel and all four buttons, so actionLayout and then bottomLayout are
     * hidden.
     */
    public final void updateViews(OrderDetailBean.ReturnInfoBean.OrderInfoBean orderInfo) {
        int orderStatus = orderInfo.order_status;
        boolean isCod = "Cod".equalsIgnoreCase(orderInfo.pay_id);
        int showRefund = orderInfo.show_refund;
        //Update floating panel.
        isPayable = orderStatus == 0 && !isCod;
        if (isPayable) {
            floatingLayout.setVisibility(View.VISIBLE);
        } else {
            floatingLayout.setVisibility(View.GONE);
        }

        // For PayPal orders the refund button carries the modify-address label, but its click
        // still runs onRefundClick.
        boolean isPayByPayPal = OrderStatusUtils.isPayPal(orderInfo.pay_id);
        if (isPayByPayPal) {
            refundButton.setText(R.string.modify_address);
        } else {
            refundButton.setText(R.string.request_to_return_merchandise);
        }

        if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3 ||
                orderStatus == 15 || orderStatus == 16 || orderStatus == 20) {
            reminderButton.setVisibility(View.VISIBLE);
        } else {
            reminderButton.setVisibility(View.GONE);
        }

        if (isCod) {
            hideActionButtons();
        } else {
            updateButtonVisibility(orderStatus, showRefund, orderInfo.pay_id);
        }

        if (contactSellerButton.getVisibility() == View.GONE &&
                refundButton.getVisibility() == View.GONE &&
                reviewButton.getVisibility() == View.GONE &&
                reminderButton.getVisibility() == View.GONE) {
            actionLayout.setVisibility(View.GONE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
        }

        // total_payable is parsed to a double and formatted with the order's own exchange value.
        totalPriceView.setText(CurrencyManager.getInstance().formatUp(ParseUtil2.parseDouble(orderInfo.total_payable), orderInfo.order_exchange, -1));

        String totalLabelValue = getString(R.string.orders_order_total) + ":";
        totalLabel.setText(totalLabelValue);

        boolean hideBottomPanel = floatingLayout.getVisibility() == View.GONE && actionLayout.getVisibility() == View.GONE;
        // Status 11 hides the whole bottom bar even when buttons inside it are visible.
        if (orderStatus == 11 || hideBottomPanel) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Posts the not-paying-order value under event type 81 first, then appends into the shared
     * lists, which loadOrderDetail has just cleared; without that clearing, goods and refund
     * entries would double on every reload.
     */
    public final void applyDetailData(OrderDetailBean result) {
        if (result.returnInfo != null) {
            postEvent(new EventMessage(81, result.returnInfo.not_paying_order));
            mainOrder = result.returnInfo.main_order;
            if (result.returnInfo.child_order != null && result.returnInfo.child_order.size() > 0) {
                for (int childOrderIndex = 0; childOrderIndex < result.returnInfo.child_order.size(); childOrderIndex++) {
                    List<OrderDetailBean.ReturnInfoBean.GoodsListBean> goodsBeanList = result.returnInfo.child_order.get(childOrderIndex).goods_list;
                    if (goodsBeanList != null && goodsBeanList.size() > 0) {
                        goodsList.addAll(goodsBeanList);
                    }
                }
            }
            if (result.returnInfo.refund_order_list != null && result.returnInfo.refund_order_list.size() > 0) {
                refundOrders.addAll(result.returnInfo.refund_order_list);
            }
            if (result.returnInfo.refund_select_info != null && result.returnInfo.refund_select_info.size() > 0) {
                refundReasons.addAll(result.returnInfo.refund_select_info);
            }
            if (mainOrder != null) {
                // True when the page was opened without an id, so onViewCreated skipped tracking;
                // the request starts here once the id is known, and later reloads skip it because
                // orderId is then set.
                boolean trackingPending = TextUtils.isEmpty(orderId);
                orderId = mainOrder.order_id;
                if (trackingPending && !TextUtils.isEmpty(orderId)) {
                    loadTrackingInfo();   //运输状态
                }
                // The content state is shown before the rows are built; the caller notifies the
                // adapter after this method returns.
                statusView.showContent();
                buildItems(result.returnInfo);
                updateViews(mainOrder);
            } else {
                // A missing main order or returnInfo shows the empty state with items already
                // cleared.
                statusView.showEmpty();
            }
        } else {
            statusView.showEmpty();
        }
    }


    /**
     * *****************************************
     * 网络请求
     * *******************************************
     */
    public final void loadOrderDetail(boolean showLoading) {        //加载订单详情
        // Both the id and the order number are sent, and either may be null depending on how the
        // page was opened.
        RequestParam requestParam = new RequestParam();
        requestParam.put("order_id", orderId);
        // 修改订单地址后只带订单号打开时，按订单号取
        requestParam.put("order_sn", orderSnArg);
        ApiClient.getApi().getOrderDetail(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResultObserver<ApiResponse<OrderDetailBean>>(getContext(), showLoading) {
                    @Override
                    public void onStart() {
                        // With true the observer's own start runs; with false the status view
                        // shows loading in its place.
                        if (showLoading) {
                            super.onStart();
                        } else {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<OrderDetailBean> response) {
                        // On failure the lists are not cleared, so rows from an earlier load stay
                        // in items behind the empty state.
                        if (!response.isSuccess() || response.result == null) {
                            statusView.showEmpty();
                            return;
                        }
                        // All four lists are cleared before applyDetailData, because it and
                        // buildItems only append.
                        items.clear();
                        goodsList.clear();
                        refundOrders.clear();
                        refundReasons.clear();
                        orderDetail = response.result;
                        applyDetailData(orderDetail);
                        // One full refresh after all rows are rebuilt; it also covers the case
                        // where items stayed empty.
                        adapter.notifyDataSetChanged();

                        // The advertising request starts only after the rows exist, because its
                        // callback looks in items for the summary row.
                        if (response.result.returnInfo != null && response.result.returnInfo.main_order != null) {
                            int tempOrderStatus = response.result.returnInfo.main_order.order_status;

                            loadCmsAdvertising(tempOrderStatus);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors switch to the error state, whose retry button
                        // calls loadOrderDetail again.
                        super.onError(e);
                        statusView.showError();
                    }
                });
    }

    public final void loadTrackingInfo() {     //获取物流信息
        // The list is cleared at once, but trackingState and trackingMsg change only on success,
        // so a failed request keeps the earlier state with an empty list.
        trackingInfos.clear();
        OrderPaymentManager.getInstance().getTrackingInfo(orderId, new ResultObserver<ApiResponse<TrackingInfoResponse>>(context, false) {
            @Override
            public void onSuccess(ApiResponse<TrackingInfoResponse> response) {
                if (!response.isSuccess() || response.result == null) {
                    return;
                }
                TrackingInfoResponse result = response.result;
                trackingState = result.state;
                trackingMsg = result.msg;
                if (result.data != null && result.data.size() > 0) {
                    trackingInfos.addAll(result.data);
                }
            }
        });
    }


    /**
     * Inserts the first returned pit (type 9) and a divider right before the summary row, or at
     * the end when no summary row exists. Example: summary at index 12 puts the pit at 12 and the
     * divider at 13, moves the summary to 14, and notifies a 2-row insert at 12.
     */
    public final void loadCmsAdvertising(int orderStatus) {
        CmsManager.getInstance().loadPitsByOrderStatus(orderStatus, new RequestObserver<List<CmsAdvertisingPit>>() {
            @Override
            public void onSuccess(List<CmsAdvertisingPit> cmsAdvertisingPits) {
                // Returns unless SizeTipUtils reports the list as non-empty; only its first
                // element is ever used.
                if (!SizeTipUtils.isNotEmpty(cmsAdvertisingPits)) {
                    return;
                }

                int pos = items.size();       //商品总的数量详情之后添加一个 add recommends pit and divider

                for (int idx = 0; idx < items.size(); idx++) {
                    if (items.get(idx).type == 7) {
                        pos = idx;
                        break;
                    }
                }

                OrderDetailEntity orderItem;

                orderItem = new OrderDetailEntity<>();
                orderItem.type = 9;
                orderItem.value = cmsAdvertisingPits.get(0);
                items.add(pos, orderItem);

                orderItem = new OrderDetailEntity();
                orderItem.type = 8;
                items.add(pos + 1, orderItem);

                adapter.notifyItemRangeInserted(pos, 2);
            }
        });
    }

    /**
     * *****************************************
     * 生命周期
     * *******************************************
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Login is checked before any view exists, but onViewCreated still sends the first
        // request; setHasOptionsMenu is needed for onCreateOptionsMenu to be called.
        super.onCreate(bundle);
        checkLogin();
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_btn:
                if (mainOrder != null) {
                    OrderPaymentManager.getInstance().contactSeller(getActivity(), mainOrder.order_id);
                }
                break;
            case R.id.tv_reminder_btn:
                // Only shows an informational dialog and sends no request; status 3 picks the
                // to-be-received wording.
                String title = context.getString(R.string.reminder_dialog_title);
                if (mainOrder != null && mainOrder.order_status == 3) {
                    title = context.getString(R.string.reminder_dialog_title_to_be_received);
                }
                new AlertDialog.Builder(context)
                        .setPositiveButton(R.string.ok, null)
                        .setMessage(title)
                        .show();
                break;
            case R.id.tv_review_btn:
                try {
                    if (mainOrder != null) {
                        // Passes the whole loaded orderDetail; any exception from the review start
                        // or the tracking call is caught and printed.
                        OrderPaymentManager.getInstance().startReview(this, 2, null, orderDetail, "Order_Details", true);
                        //Growing io 变量埋点
                        GoodsTracker.trackReviewClick(mainOrder.order_sn, mainOrder.hacker_point == null ? 0 : mainOrder.hacker_point.getPoint());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_refund_btn:
                onRefundClick();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Without both a URL and a title the menu is not inflated, so mi_contact_us can never be
        // selected.
        if (SizeTipUtils.isNotEmpty(contactUsUrl) && SizeTipUtils.isNotEmpty(contactUsTitle)) {
            inflater.inflate(R.menu.menu_order_info, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int tmpId = item.getItemId();
        if (tmpId == R.id.mi_contact_us) {
            // A user who is not logged in gets a plain login screen started without a result, so
            // returning from it does not reload this page.
            if (LoginManager.getInstance().isUserValid()) {
                Logger.debug("show log,contactUsUrl:" + contactUsUrl + ",contactUsTitle:" + contactUsTitle);
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url", contactUsUrl);
                intent.putExtra("title", contactUsTitle);
                startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refundSelectDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved.
            refundSelectDialog.dismissAllowingStateLoss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login reloads with the loading dialog and returns early; any other login
        // result finishes the activity but still falls through to the later checks.
        if (LOGIN_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                loadOrderDetail(true);
                return;
            } else {
                finishActivity();
            }
        }

        if (requestCode == FEED_BACK) {
            if (resultCode == 1) {
                OrderPaymentManager.getInstance().showColorFeedback(this);
            } else if (resultCode == 2) {
                OrderPaymentManager.getInstance().showSizeFeedback(this);
            } else if (resultCode == 3) {
                OrderPaymentManager.getInstance().handleFeedbackAction();

            }
        }
        // Every result except a successful login is also passed to OrderPaymentManager, which
        // matches its own request codes.
        OrderPaymentManager.getInstance().onFragmentActivityResult(this, requestCode, resultCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull EventMessage message) {
        // Only message type 66 triggers a reload; all other types are ignored here.
        if (message.type == 66) {
            loadOrderDetail(true);
        }
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(@NonNull RefreshDataEvent message) {
        // Also receives the event posted by the countdown timer's onFinish in this class.
        loadOrderDetail(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewSuccessEvent(ReviewSuccessEvent event) {
        // Reloads without the loading dialog after a review succeeds, so the rebuilt rows reflect
        // the review.
        loadOrderDetail(false);
    }
}
