/*
 * A bottom-sheet dialog that asks the user to pick a cancel reason and a refund method from two
 * lists before confirming. setReasonSource and setRefundSource turn Gson map data into key/value
 * entries, and must be called before the view is created because onViewCreated builds the two
 * adapters from those lists. onCreate reads the labels from arguments, several of them under
 * CancelOrderProductsComponent's keys. Confirm needs a selection in both lists; it then sends the
 * form id, order number and the two selected keys to the listener with the processing text and
 * dismisses. Otherwise an error line appears. Dismissing without confirming reports a cancel.
 */
package com.im.sdk.ui.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.ai.EntryBean;
import com.im.sdk.intf.OnAiCancelEventListener;
import com.im.sdk.ui.CustomLinearLayoutManager;
import com.im.sdk.ui.DividerItemDecoration;
import com.im.sdk.ui.adapter.AiCancelReasonAdapter;
import com.im.sdk.ui.dialog.BottomDialogFragment;
import com.im.sdk.utils.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CancelReasonComponent extends BottomDialogFragment implements View.OnClickListener {
    public static final String EXTRA_FORM_ID = "FORM_ID";
    public static final String EXTRA_ORDER_SN = "ORDER_SN";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    public static final String EXTRA_TITLE = "TITLE";

    private TextView titleView;
    private ImageView closeButton;
    private RecyclerView reasonRecyclerView;
    private RecyclerView refundRecyclerView;
    private TextView errorView;
    private Button confirmButton;

    private Object reasonSource;
    private Object refundSource;

    /**
     * These stay null until the matching setter runs, and the adapters receive them as is.
     */
    private ArrayList<EntryBean> reasonEntries;
    private ArrayList<EntryBean> refundEntries;

    private AiCancelReasonAdapter reasonAdapter;
    private AiCancelReasonAdapter refundAdapter;

    public String formId;
    public String orderSn;
    public String amountLabel;
    public String confirmText;
    public String processingText;
    public String title;
    public String message;
    public String reason;
    public String refund;
    public String totalPrice;
    /**
     * Set only after onConfirm has been called, so onDismissEvent can tell a confirm from a close.
     */
    public boolean confirmed = false;

    private OnCancelOrderConfirmListener listener;

    /**
     * Adds onConfirm to the inherited onCancelEvent callback, so one listener receives both
     * outcomes of this dialog.
     */
    public interface OnCancelOrderConfirmListener extends OnAiCancelEventListener {
        void onConfirm(HashMap<String, Object> map, String processing);
    }

    public void setRefundSource(Object refundSource) {
        this.refundSource = refundSource;
        // The list is rebuilt on every call, so a second call replaces the entries instead of
        // appending; a source that is not a LinkedTreeMap leaves it empty.
        refundEntries = new ArrayList<>();
        if (refundSource instanceof LinkedTreeMap) {
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) refundSource;
            // Entries keep the map's insertion order; for example {"1":"Changed mind","2":"Wrong
            // size"} yields entry "1"/"Changed mind" and then entry "2"/"Wrong size".
            for (Object keyItem : linkedTreeMap.keySet()) {
                String keyCopy = ParseUtil.toString(keyItem);
                // The lookup uses the string form of the key, which is the same key for the string
                // keys Gson produces from JSON objects.
                Object itemValue = linkedTreeMap.get(keyCopy);
                String valueCopy = ParseUtil.toString(itemValue);
                refundEntries.add(new EntryBean(keyCopy, valueCopy));
            }
        }
    }

    public void setReasonSource(Object reasonSource) {
        this.reasonSource = reasonSource;
        reasonEntries = new ArrayList<>();
        // Builds the reason entries the same way setRefundSource builds the refund entries.
        if (reasonSource instanceof LinkedTreeMap) {
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) reasonSource;
            for (Object keyItem : linkedTreeMap.keySet()) {
                String keyCopy = ParseUtil.toString(keyItem);
                Object itemValue = linkedTreeMap.get(keyCopy);
                String valueCopy = ParseUtil.toString(itemValue);
                reasonEntries.add(new EntryBean(keyCopy, valueCopy));
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (viewId == R.id.btn_confirm) {
            // The adapters exist only after onViewCreated, and a null result means nothing was
            // picked in that list.
            EntryBean selectedReasonBean = reasonAdapter.getSelectedItem();
            EntryBean selectedRefundBean = refundAdapter.getSelectedItem();

            if (selectedReasonBean != null && selectedRefundBean != null) {
                // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
                // jump; the VdsAgent call mirrors the change to the tracker.
                errorView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(errorView, View.INVISIBLE);
                // With no listener, a valid confirm does nothing and the dialog stays open.
                if (listener != null) {
                    HashMap<String, Object> map = new HashMap<>(4);
                    map.put("formId", formId);
                    map.put("orderNo", orderSn);
                    // The entry keys are sent, not the display values, so in the example above "1"
                    // would be sent.
                    map.put("cancelReason", selectedReasonBean.key);
                    map.put("refundMethod", selectedRefundBean.key);
                    listener.onConfirm(map, processingText);
                    // Set before the dismiss so that onDismissEvent skips the cancel report.
                    confirmed = true;
                    dismissAllowingStateLoss();
                }
            } else {
                errorView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(errorView, View.VISIBLE);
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
            title = bundle.getString(EXTRA_TITLE);
            message = bundle.getString(EXTRA_MESSAGE);
            // These keys belong to CancelOrderProductsComponent, so the values arrive through the
            // arguments it copies with putAll.
            amountLabel = bundle.getString(CancelOrderProductsComponent.EXTRA_AMOUNT_LABLE);
            reason = bundle.getString(CancelOrderProductsComponent.EXTRA_REASON);
            refund = bundle.getString(CancelOrderProductsComponent.EXTRA_REFUND);
            totalPrice = bundle.getString(CancelOrderProductsComponent.EXTRA_TOTAL_PRICE);
            confirmText = bundle.getString(CancelOrderProductsComponent.EXTRA_CONFIRM);
            processingText = bundle.getString(CancelOrderProductsComponent.EXTRA_PROCESSING);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_component_cancel_reason, container, false);
    }

    @Override
    public void onDismissEvent() {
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

        titleView = view.findViewById(R.id.tv_title);
        // An empty amount label falls back to a formatted string resource that takes the total;
        // otherwise the label and total are joined, so "Refund: " and "12.50" give "Refund: 12.50"
        // before the currency is added.
        String payment = TextUtils.isEmpty(amountLabel) ? IMSdk.getString(super.context, R.string.im_text_refund_amount, totalPrice) : amountLabel + totalPrice;
        // The currency code is appended with no separator, giving for example "Refund: 12.50USD".
        titleView.setText(payment + "USD");
        closeButton = view.findViewById(R.id.iv_close);
        TextView refundTitleView = view.findViewById(R.id.tv_refund_title);
        refundTitleView.setText(refund);
        TextView reasonTitleView = view.findViewById(R.id.tv_reason_title);
        reasonTitleView.setText(reason);
        reasonRecyclerView = view.findViewById(R.id.rv_cancel_reason);
        refundRecyclerView = view.findViewById(R.id.rv_refund_method);
        errorView = view.findViewById(R.id.tv_error_tips);
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Uses the entry lists filled by the setters, which is why they must run before this view
        // is created.
        reasonAdapter = new AiCancelReasonAdapter(getContext(), reasonEntries);
        reasonRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        reasonRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        reasonRecyclerView.setAdapter(reasonAdapter);

        refundAdapter = new AiCancelReasonAdapter(getContext(), refundEntries);
        refundRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        refundRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        refundRecyclerView.setAdapter(refundAdapter);
    }

    public void setListener(OnCancelOrderConfirmListener listener) {
        this.listener = listener;
    }
}
