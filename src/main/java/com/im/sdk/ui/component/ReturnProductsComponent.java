/*
 * Bottom sheet that lists the products of an order and lets the user put each one into a change
 * list or a wait list, then reports that choice. onCreate copies the launch arguments into fields:
 * the texts, the form id, the order number and the product list. onViewCreated binds the views and
 * hands those texts and products to ImReturnProductAdapter, which keeps each product's choice on
 * the Product itself. Confirm reads the chosen SKUs back from the adapter and passes them to the
 * listener. Closing without confirming reports a cancel that carries only the form id and order
 * number.
 */
package com.im.sdk.ui.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.multistateview.MultiStateView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.bean.ai.Product;
import com.im.sdk.intf.OnAiCancelEventListener;
import com.im.sdk.ui.CustomLinearLayoutManager;
import com.im.sdk.ui.DividerItemDecoration;
import com.im.sdk.ui.component.adapter.ImReturnProductAdapter;
import com.im.sdk.ui.dialog.BottomDialogFragment;
import com.im.sdk.utils.ImUtils;

import java.util.HashMap;
import java.util.List;

/**
 * ClassName ReturnProductsComponent
 * <p>
 * Description 退货操作组件
 */
public class ReturnProductsComponent extends BottomDialogFragment implements View.OnClickListener {

    /**
     * 是否已经确认
     */
    public boolean confirmed = false;

    /**
     * 确认/取消监听
     */
    public OnReturnProductConfirmListener confirmListener;

    /**
     * Receives the confirm result; the cancel callback, onCancelEvent, comes from the parent
     * interface and is called from onDismissEvent.
     */
    public interface OnReturnProductConfirmListener extends OnAiCancelEventListener {
        void onConfirm(HashMap<String, Object> parme, String text);
    }

    /**
     * Argument keys read in onCreate; a caller puts its values into the fragment's arguments under
     * these keys before onCreate runs.
     */
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    public static final String EXTRA_PRODUCT_LIST = "PRODUCT_LIST";

    public static final String EXTRA_FORM_ID = "FORM_ID";
    public static final String EXTRA_ORDER_SN = "ORDER_SN";

    public static final String EXTRA_DISPATCH_TIME = "DispatchTime";
    public static final String EXTRA_PLEASE_WAIT = "PleaseWait";
    public static final String EXTRA_PLEASE_CHANGE = "PleaseChange";
    public static final String EXTRA_BUTTON_CHANGE = "ButtonChange";
    public static final String EXTRA_BUTTON_WAIT = "BUTTON_WAIT";
    public static final String EXTRA_NO = "NO";
    public static final String EXTRA_YES = "YES";
    public static final String EXTRA_CONFIRM = "CONFIRM";
    public static final String EXTRA_CONFIRM_MSG = "CONFIRM_MSG";
    public static final String EXTRA_PROCESSING = "processing";


    public String title;
    /**
     * Form id and order number are sent back in both the confirm map and the cancel map.
     */
    private String formId;
    private String orderSn;
    public String message;
    public String dispatchTimeLabel;
    public String pleaseWaitText;
    public String pleaseChangeText;
    public String buttonChangeText;
    public String buttonWaitText;
    public String noText;
    public String yesText;
    public String confirmText;
    public String confirmMessage;
    public String processingText;
    /**
     * Stays null when there are no arguments or no list under EXTRA_PRODUCT_LIST; the adapter then
     * shows no rows.
     */
    public List<Product> products;

    public MultiStateView stateView;
    public TextView titleView;
    public TextView messageView;
    public ImageView closeButton;
    public RecyclerView productsList;
    public Button confirmButton;

    /**
     * Holds the per-product selection that onClick reads back; it is created in onViewCreated,
     * before the confirm button can be pressed.
     */
    public ImReturnProductAdapter productAdapter;

    public void setConfirmListener(OnReturnProductConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreate in the fragment lifecycle, so the fields read from the
        // arguments are already set here.
        stateView = (MultiStateView) view.findViewById(R.id.multi_status_view);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        productsList = (RecyclerView) view.findViewById(R.id.rv_products);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // When a text is empty or missing, the layout's own text is left in place.
        if (ImUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
        if (ImUtils.isNotEmpty(message)) {
            messageView.setText(message);
        }

        // Labels are given to the adapter before it is attached with setAdapter, so the first bind
        // already uses them.
        productAdapter = new ImReturnProductAdapter(getContext());
        productAdapter.setChangeLabel(buttonChangeText);
        productAdapter.setWaitLabel(buttonWaitText);
        productAdapter.setDispatchTimePrefix(dispatchTimeLabel);
        productAdapter.setDiscontinuedText(pleaseChangeText);
        productAdapter.setReadyToShipText(pleaseWaitText);

        productAdapter.setProducts(products);

        productsList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        productsList.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        productsList.setAdapter(productAdapter);
    }

    /**
     * Reports a cancel only when a listener is set and the user did not confirm; the map holds
     * just formId and orderNo, without the item lists.
     */
    @Override
    public void onDismissEvent() {
        if (null != confirmListener && !confirmed) {
            HashMap<String, Object> param = new HashMap<String, Object>(4);
            param.put("formId", formId);
            param.put("orderNo", orderSn);

            confirmListener.onCancelEvent(param);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; with none, every field keeps its null default and products stays
        // null.
        Bundle args = getArguments();
        if (null != args) {
            title = args.getString(EXTRA_TITLE);
            formId = args.getString(EXTRA_FORM_ID);
            orderSn = args.getString(EXTRA_ORDER_SN);
            message = args.getString(EXTRA_MESSAGE);
            dispatchTimeLabel = args.getString(EXTRA_DISPATCH_TIME);
            pleaseWaitText = args.getString(EXTRA_PLEASE_WAIT);
            pleaseChangeText = args.getString(EXTRA_PLEASE_CHANGE);
            buttonChangeText = args.getString(EXTRA_BUTTON_CHANGE);
            buttonWaitText = args.getString(EXTRA_BUTTON_WAIT);
            noText = args.getString(EXTRA_NO);
            yesText = args.getString(EXTRA_YES);
            confirmText = args.getString(EXTRA_CONFIRM);
            confirmMessage = args.getString(EXTRA_CONFIRM_MSG);
            processingText = args.getString(EXTRA_PROCESSING);

            products = args.getParcelableArrayList(EXTRA_PRODUCT_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.im_component_products_layout, container, false);
        return view;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the instrumentation hook before handling it.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (R.id.iv_close == id) {
            // Closing dismisses without setting confirmed, so a following onDismissEvent sends the
            // cancel report.
            dismissAllowingStateLoss();
        } else if (R.id.btn_confirm == id) {
            if (null != confirmListener) {
                // true collects the SKUs of products flagged changed and false those flagged
                // waited, as built by ImReturnProductAdapter.getSelectedSkus.
                List<String> changedSkus = productAdapter.getSelectedSkus(true);
                List<String> waitSkus = productAdapter.getSelectedSkus(false);

                // With nothing chosen the tap is ignored: the sheet stays open and no callback
                // runs.
                if (changedSkus.isEmpty() && waitSkus.isEmpty()) {
                    return;
                }

                HashMap<String, Object> param = new HashMap<String, Object>(4);
                param.put("formId", formId);
                param.put("orderNo", orderSn);
                param.put("changeItems", changedSkus);
                param.put("waiteItems", waitSkus);

                // processingText, read from the arguments, is passed unchanged alongside the map.
                confirmListener.onConfirm(param, processingText);

                // Set before dismissing so that onDismissEvent, if it runs on this dismissal,
                // skips the cancel report.
                confirmed = true;

                // dismissAllowingStateLoss also works after the host has saved its state, where a
                // plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        }
    }

}
