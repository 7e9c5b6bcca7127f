/*
 * A bottom-sheet dialog that shows a pageable list of orders for the user to pick one. Orders
 * passed in the arguments are shown at once. When none are passed, LoadMoreHelper requests pages
 * through onRequest, which calls SdkManager.requestAiOrders, and switches the MultiStateView
 * through the show*View callbacks. Tapping an order with a non-empty number passes the form id and
 * order number to the listener and dismisses; when the form id is "cancelOrderForMail", a yes/no
 * dialog comes first. The selected flag stops onDismissEvent from reporting a cancel after a pick.
 */
package com.im.sdk.ui.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fz.multistateview.MultiStateView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.SdkManager;
import com.im.sdk.bean.ai.OrderBean;
import com.im.sdk.bean.ai.OrderListResponse;
import com.im.sdk.intf.Callback;
import com.im.sdk.intf.OnAiCancelEventListener;
import com.im.sdk.ui.CustomLinearLayoutManager;
import com.im.sdk.ui.DividerItemDecoration;
import com.im.sdk.ui.component.adapter.ImOrderAdapter;
import com.im.sdk.ui.dialog.BottomDialogFragment;
import com.im.sdk.ui.helper.LoadMoreHelper;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.widget.ImLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单列表
 */
public class OrdersComponent extends BottomDialogFragment
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        LoadMoreHelper.OnLoadMoreHelperListener {

    /**
     * Callers must put the form id under this constant; its string value is not the same as the
     * EXTRA_FORM_ID value of the cancel components.
     */
    public static final String EXTRA_FORM_ID = "FROM_ID";
    public static final String EXTRA_ORDER_LIST = "ORDER_LIST";
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    public static final String EXTRA_NO = "NO";
    public static final String EXTRA_YES = "YES";
    public static final String EXTRA_CONFIRM_TEXT = "confirmText";

    private MultiStateView stateView;
    private TextView messageView;
    private ImageView closeButton;
    private RecyclerView ordersRecyclerView;
    private Button findOrderButton;

    private String title;
    private String formId;
    private String message;
    private List<OrderBean> orders;
    public String noText;
    public String yesText;
    public String confirmText;

    private LoadMoreHelper loadMoreHelper;
    private ImOrderAdapter orderAdapter;
    /**
     * Set only by selectOrder, so closing without a pick still reports a cancel.
     */
    public boolean selected = false;
    private OnSelectedOrderSnListener listener;


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(EXTRA_TITLE);
            formId = bundle.getString(EXTRA_FORM_ID);
            message = bundle.getString(EXTRA_MESSAGE);
            // A missing list leaves this null, which later triggers a network load instead of
            // showing passed-in data.
            orders = bundle.getParcelableArrayList(EXTRA_ORDER_LIST);
            noText = bundle.getString(EXTRA_NO);
            yesText = bundle.getString(EXTRA_YES);
            confirmText = bundle.getString(EXTRA_CONFIRM_TEXT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_component_orders_layout, container, false);
    }

    @Override
    public void onDismissEvent() {
        if (listener != null && !selected) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("formId", formId);
            listener.onCancelEvent(map);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stateView = view.findViewById(R.id.multi_status_view);
        messageView = view.findViewById(R.id.tv_message);
        closeButton = view.findViewById(R.id.iv_close);
        ordersRecyclerView = view.findViewById(R.id.rv_orders);
        findOrderButton = view.findViewById(R.id.btn_find_order);
        findOrderButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        messageView.setText(title);

        // init is true only when no list was passed; an empty but non-null list is shown as is,
        // with no request.
        boolean init = false;
        if (orders == null) {
            orders = new ArrayList<>();
            init = true;
        }
        orderAdapter = new ImOrderAdapter(getContext(), orders);
        // The helper takes this fragment as its listener, so page requests and view-state changes
        // come back through onRequest and the show*View methods.
        loadMoreHelper = new LoadMoreHelper<>(ordersRecyclerView, orderAdapter, this);

        ordersRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        ordersRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        ordersRecyclerView.setAdapter(orderAdapter);

        // 绑定加载失败重试事件。
        bindRetryButton(stateView.getErrorView());
        // 绑定断网重试事件。
        bindRetryButton(stateView.getNoNetworkView());

        // refresh starts the first page request; showInitialData displays the passed-in orders
        // without requesting.
        if (init) {
            loadMoreHelper.refresh();
        } else {
            loadMoreHelper.showInitialData();
        }

        // Registered last, after the first load or initial display has been started.
        orderAdapter.setOnItemClickListener(this);
    }


    /**
     * 设置事件监听
     */
    public void setListener(OnSelectedOrderSnListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定加载失败重试事件。
     */
    public final void bindRetryButton(View parent) {
        // The error and no-network layouts must each contain a view with id btn_retry for a retry
        // to be bound.
        bindRetryListener(parent, R.id.btn_retry);
    }

    /**
     * 绑定重试事件。
     *
     * @param parent 父视图。
     * @param resId  按钮资源ID
     */
    public void bindRetryListener(View parent, @IdRes int resId) {
        // A null parent or a layout without the button is skipped silently.
        if (parent != null) {
            View view = parent.findViewById(resId);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Retry asks the helper to repeat the request that failed.
                        if (loadMoreHelper != null) {
                            loadMoreHelper.retry();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showLoadingView() {
        // Before onViewCreated, stateView is null and these state changes are ignored.
        if (stateView != null) {
            stateView.showLoading();
        }
    }

    @Override
    public void showErrorView() {
        if (stateView != null) {
            stateView.showError();
        }
    }

    @Override
    public void showContentView() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    @Override
    public void showEmptyView() {
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    @Override
    public boolean isInitCheckNetwork() {
        return true;
    }


    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public LoadMoreView getLoadMoreView() {
        // A fresh footer view is returned on each call.
        return new ImLoadMoreView();
    }

    @Override
    public boolean onRequest(int page, int pageSize) {
        // The request is asynchronous; the page data arrives later in the callback below.
        SdkManager.instance().requestAiOrders(page, pageSize, new Callback() {
            @Override
            public void call(int code, Exception e, Object... args) {
                // data stays null when the callback carries no OrderListResponse, as on failure,
                // and is handed on that way.
                List<OrderBean> data = null;
                if (args != null && args.length > 0 && args[0] instanceof OrderListResponse) {
                    OrderListResponse response = (OrderListResponse) args[0];
                    data = response.orderNoList;

                    // The response's title replaces the argument title only when no form id was
                    // given.
                    if (ImUtils.isEmpty(formId)) {
                        title = response.titleApp;
                        if (ImUtils.isNotEmpty(title) && messageView != null) {
                            messageView.setText(title);
                        }
                    }
                }

                if (loadMoreHelper != null) {
                    // More pages are assumed when a page has at least 3 orders: 3 orders gives
                    // true and 2 gives false, whatever the page size is.
                    loadMoreHelper.onDataLoaded(data, data != null && data.size() >= 3);
                }
            }
        });
        // Returns at once to say the request was started; the result comes through the callback.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem may return any object, so the instanceof check filters out anything that is not
        // an order.
        Object object = adapter.getItem(position);

        if (object instanceof OrderBean) {
            OrderBean _orderBean = (OrderBean) object;
            String orderSn = _orderBean.getOrderSn();
            // 选中订单
            if (ImUtils.isNotEmpty(orderSn) && listener != null) {
                // The match ignores case, so "CANCELORDERFORMAIL" also asks for confirmation.
                if ("cancelOrderForMail".equalsIgnoreCase(formId)) {
                    // The order number is shown as the message; choosing No only closes this
                    // alert, and the order list stays open.
                    Dialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(confirmText)
                            .setMessage(orderSn)
                            .setPositiveButton(R.string.im_dialog_yes, new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    selectOrder(orderSn);
                                }
                            }).setNegativeButton(R.string.im_dialog_no, null)
                            .create();
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                } else {
                    selectOrder(orderSn);
                }
            }
        }
    }

    /**
     * Without a listener nothing happens and the list stays open; selected is set after the
     * callback and before the dismiss, so no cancel is reported.
     */
    public void selectOrder(String orderSn) {
        if (listener != null) {
            listener.onSelectedOrder(formId, orderSn);
            selected = true;
            dismissAllowingStateLoss();
        }
    }

    /**
     * A listener here receives either onSelectedOrder or, through the inherited interface,
     * onCancelEvent when the list closes without a pick.
     */
    public interface OnSelectedOrderSnListener extends OnAiCancelEventListener {
        void onSelectedOrder(String formId, String orderSn);
    }
}
