package com.im.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ParseUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AI 修改订单地址：列出订单地址（ADDRESS_INFO）的各项供修改，确认后把新地址交回聊天页
 * （RESULT_OK，MESSAGE 为发出的消息文字，ADDRESS_INFO 为发给机器人的数据：formId、orderNo、shippingAddress）
 */
public class EditAddressActivity extends ImToolbarActivity implements View.OnClickListener {

    public static final String EXTRA_ADDRESS_INFO = "ADDRESS_INFO";
    public static final String EXTRA_FORM_ID = "FORM_ID";
    public static final String EXTRA_TEXT_TIPS = "TEXT_TIPS";
    public static final String EXTRA_TITLE_TIPS = "TITLE_TIPS";
    public static final String EXTRA_ORDER_SN = "ORDER_SN";
    public static final String EXTRA_CONFIRM = "CONFIRM";
    public static final String EXTRA_CANCEL = "CANCEL";
    public static final String EXTRA_NO = "NO";
    public static final String EXTRA_YES = "YES";
    public static final String EXTRA_DIALOG_TITLE = "DIALOG_TITLE";
    public static final String EXTRA_PROCESSING = "PROCESSING";
    public static final String EXTRA_MESSAGE = "MESSAGE";

    private String formId;
    private String orderSn;
    private String noText;
    private String yesText;
    private String dialogTitle;
    private String processingText;

    /**
     * 原地址（各项按服务器给出的顺序）
     */
    private final LinkedHashMap<String, Object> address = new LinkedHashMap<>();

    /**
     * 可修改的地址项（文字或数字）与其输入框
     */
    private final LinkedHashMap<String, EditText> fieldEdits = new LinkedHashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        formId = intent.getStringExtra(EXTRA_FORM_ID);
        orderSn = intent.getStringExtra(EXTRA_ORDER_SN);
        noText = intent.getStringExtra(EXTRA_NO);
        yesText = intent.getStringExtra(EXTRA_YES);
        dialogTitle = intent.getStringExtra(EXTRA_DIALOG_TITLE);
        processingText = intent.getStringExtra(EXTRA_PROCESSING);
        Serializable addressInfo = intent.getSerializableExtra(EXTRA_ADDRESS_INFO);
        if (addressInfo instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) addressInfo).entrySet()) {
                address.put(ParseUtil.toString(entry.getKey()), entry.getValue());
            }
        }

        TextView titleTipsView = findViewById(R.id.tv_title_tips);
        titleTipsView.setText(intent.getStringExtra(EXTRA_TITLE_TIPS));
        TextView textTipsView = findViewById(R.id.tv_text_tips);
        textTipsView.setText(intent.getStringExtra(EXTRA_TEXT_TIPS));

        Button confirmButton = findViewById(R.id.btn_confirm);
        String confirmText = intent.getStringExtra(EXTRA_CONFIRM);
        confirmButton.setText(ImUtils.isEmpty(confirmText) ? getString(R.string.im_text_confirm) : confirmText);
        confirmButton.setOnClickListener(this);
        Button cancelButton = findViewById(R.id.btn_cancel);
        String cancelText = intent.getStringExtra(EXTRA_CANCEL);
        cancelButton.setText(ImUtils.isEmpty(cancelText) ? getString(R.string.im_dialog_cancel) : cancelText);
        cancelButton.setOnClickListener(this);

        // 地址的每个文字/数字项一个输入框
        LinearLayout fieldsLayout = findViewById(R.id.ll_address_fields);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Map.Entry<String, Object> entry : address.entrySet()) {
            Object value = entry.getValue();
            if (value == null || value instanceof String || value instanceof Number) {
                View fieldView = inflater.inflate(R.layout.im_item_edit_address_field, fieldsLayout, false);
                TextView nameView = fieldView.findViewById(R.id.tv_field_name);
                nameView.setText(entry.getKey());
                EditText valueEdit = fieldView.findViewById(R.id.et_field_value);
                valueEdit.setText(ParseUtil.toString(value));
                fieldEdits.put(entry.getKey(), valueEdit);
                fieldsLayout.addView(fieldView);
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.im_activity_edit_address;
    }

    @Override
    public CharSequence getToolbarTitle() {
        return getString(R.string.im_title_edit_address);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_confirm) {
            confirm();
        } else if (viewId == R.id.btn_cancel) {
            cancel();
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    /**
     * 校验：原来有值的项不能清空；通过后弹出确认框
     */
    private void confirm() {
        LinkedHashMap<String, Object> newAddress = new LinkedHashMap<>(address);
        boolean valid = true;
        for (Map.Entry<String, EditText> entry : fieldEdits.entrySet()) {
            EditText edit = entry.getValue();
            String text = edit.getText().toString().trim();
            if (text.isEmpty() && ImUtils.isNotEmpty(ParseUtil.toString(address.get(entry.getKey())))) {
                edit.setError(getString(R.string.im_text_address_required));
                valid = false;
            } else {
                newAddress.put(entry.getKey(), text);
            }
        }
        if (!valid) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(ImUtils.isEmpty(dialogTitle) ? getString(R.string.im_title_edit_address) : dialogTitle)
                .setMessage(formatAddress(newAddress))
                .setPositiveButton(ImUtils.isEmpty(yesText) ? getString(R.string.im_dialog_yes) : yesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(newAddress);
                    }
                })
                .setNegativeButton(ImUtils.isEmpty(noText) ? getString(R.string.im_dialog_no) : noText, null)
                .show();
    }

    /**
     * 地址各项连成一行文字
     */
    private String formatAddress(Map<String, Object> newAddress) {
        StringBuilder builder = new StringBuilder();
        for (String key : fieldEdits.keySet()) {
            String value = ParseUtil.toString(newAddress.get(key));
            if (!TextUtils.isEmpty(value)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    /**
     * 把新地址交回聊天页
     */
    private void sendResult(LinkedHashMap<String, Object> newAddress) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("formId", formId);
        data.put("orderNo", orderSn);
        data.put("shippingAddress", new HashMap<>(newAddress));
        Intent result = new Intent();
        result.putExtra(EXTRA_MESSAGE, ImUtils.isEmpty(processingText) ? formatAddress(newAddress) : processingText);
        result.putExtra(EXTRA_ADDRESS_INFO, data);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
