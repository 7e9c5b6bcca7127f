/*
 * A bottom-sheet dialog that lists the products of an order being cancelled, with a message and a
 * confirm button. onCreate copies the argument strings and product list into fields, and
 * onViewCreated binds the views and fills the product adapter from them. On confirm, when refund
 * or reason data were set, it opens a CancelReasonComponent carrying the same arguments, form id,
 * order number, data and listener, then dismisses itself. The confirmed flag stops onDismissEvent
 * from reporting a cancel after that hand-off; closing any other way reports the form id and order
 * number as a cancel.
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
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.ui.CustomLinearLayoutManager;
import com.im.sdk.ui.DividerItemDecoration;
import com.im.sdk.ui.component.adapter.ImCancelOrderProductAdapter;
import com.im.sdk.ui.dialog.BottomDialogFragment;
import com.im.sdk.utils.ImUtils;

import java.util.HashMap;
import java.util.List;

public class CancelOrderProductsComponent extends BottomDialogFragment implements View.OnClickListener {
    /**
     * Has the same string value as CancelReasonComponent.EXTRA_FORM_ID, as EXTRA_ORDER_SN does for
     * its order key, so the putString calls in onClick overwrite those keys in the copied
     * arguments.
     */
    public static final String EXTRA_FORM_ID = "FORM_ID";
    public static final String EXTRA_ORDER_SN = "ORDER_SN";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    public static final String EXTRA_REASON = "reason";
    public static final String EXTRA_REFUND = "refund";
    public static final String EXTRA_PRODUCT_LIST = "PRODUCT_LIST";
    public static final String EXTRA_QTY_LABLE = "QTY_LABLE";
    public static final String EXTRA_PRICE_LABEL = "PRICE_LABEL";
    public static final String EXTRA_TOTAL_PRICE = "TOTAL_PRICE";
    /**
     * The key string is lowercase camel case, unlike most keys here; CancelReasonComponent reads
     * it through this constant.
     */
    public static final String EXTRA_AMOUNT_LABLE = "amountLable";
    public static final String EXTRA_CONFIRM = "CONFIRM";
    /**
     * Not read by this class; it travels through the copied arguments to CancelReasonComponent,
     * which passes its value to onConfirm.
     */
    public static final String EXTRA_PROCESSING = "PROCESSING";

    public MultiStateView stateView;
    public TextView messageView;
    public ImageView closeButton;
    public RecyclerView productRecyclerView;
    public Button confirmButton;

    public String formId;
    public String orderSn;

    public String message;
    public String reason;
    public String refund;
    public String qtyLabel;
    public String priceLabel;
    public String totalPrice;
    public String amountLabel;
    public String confirmText;

    public List<Product> products;
    public ImCancelOrderProductAdapter productAdapter;
    public OnImMainListener listener;

    /**
     * Set only when the flow moves on to the reason dialog, so dismissing at that point does not
     * count as the user backing out.
     */
    public boolean confirmed = false;

    /**
     * The raw data goes unchanged to CancelReasonComponent.setRefundSource, which builds entries
     * only when it is a Gson LinkedTreeMap.
     */
    public void setRefundData(Object refundData) {
        this.refundData = refundData;
    }

    public void setReasonData(Object reasonData) {
        this.reasonData = reasonData;
    }

    public Object refundData;
    public Object reasonData;
    public CancelReasonComponent cancelReasonComponent;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (viewId == R.id.btn_confirm) {
            // With neither refund nor reason data set, confirm does nothing and this dialog stays
            // open.
            if (refundData != null || reasonData != null) {
                // Created once and reused, so repeated confirms show the same instance with
                // freshly set arguments and data.
                if (cancelReasonComponent == null) {
                    cancelReasonComponent = new CancelReasonComponent();
                }

                Bundle arguments = new Bundle();
                // Copies every incoming key, including the reason, refund, total price, confirm
                // and processing labels that CancelReasonComponent reads in its onCreate.
                arguments.putAll(getArguments());
                arguments.putString(CancelReasonComponent.EXTRA_FORM_ID, formId);
                arguments.putString(CancelReasonComponent.EXTRA_ORDER_SN, orderSn);
                cancelReasonComponent.setArguments(arguments);
                cancelReasonComponent.setReasonSource(reasonData);
                cancelReasonComponent.setRefundSource(refundData);
                cancelReasonComponent.setListener(listener);
                // Must be set before dismissAllowingStateLoss so that the dismiss does not send a
                // cancel event.
                confirmed = true;
                // Shown while this fragment is still attached, so getFragmentManager still returns
                // its manager; the dismiss follows.
                cancelReasonComponent.show(getFragmentManager(), "CancelReasonComponent");
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            formId = bundle.getString(EXTRA_FORM_ID);
            orderSn = bundle.getString(EXTRA_ORDER_SN);
            message = bundle.getString(EXTRA_MESSAGE);
            // Stays null when the arguments carry no list, and is passed to the adapter as is.
            products = bundle.getParcelableArrayList(EXTRA_PRODUCT_LIST);
            amountLabel = bundle.getString(EXTRA_AMOUNT_LABLE);
            reason = bundle.getString(EXTRA_REASON);
            refund = bundle.getString(EXTRA_REFUND);
            qtyLabel = bundle.getString(EXTRA_QTY_LABLE);
            totalPrice = bundle.getString(EXTRA_TOTAL_PRICE);
            priceLabel = bundle.getString(EXTRA_PRICE_LABEL);
            confirmText = bundle.getString(EXTRA_CONFIRM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_component_cancel_order_products_layout, container, false);
    }

    @Override
    public void onDismissEvent() {
        // Only two keys are put, so the capacity of 4 leaves room without resizing.
        if (listener != null && !confirmed) {
            HashMap<String, Object> map = new HashMap<>(4);
            map.put("formId", formId);
            map.put("orderNo", orderSn);
            listener.onCancelEvent(map);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stateView = view.findViewById(R.id.multi_status_view);
        messageView = view.findViewById(R.id.tv_message);
        closeButton = view.findViewById(R.id.iv_close);
        productRecyclerView = view.findViewById(R.id.rv_products);
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setText(confirmText);
        closeButton.setOnClickListener(this);

        // An empty or missing message leaves whatever text the layout defines.
        if (ImUtils.isNotEmpty(message)) {
            messageView.setText(message);
        }

        productAdapter = new ImCancelOrderProductAdapter(getContext());
        productAdapter.setProducts(products);
        productRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        productRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        productRecyclerView.setAdapter(productAdapter);
    }

    /**
     * Must be set before confirm for the listener to reach the reason dialog and to receive cancel
     * events.
     */
    public void setListener(OnImMainListener listener) {
        this.listener = listener;
    }
}
