package com.jalrirex.framework.module.payment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.RateDataBean;

import java.util.ArrayList;

/**
 * 价格行中税费后的图标：显示税率说明
 */
public class VatDrawableClickListener implements com.jalrirex.view.widget.ClickDrawableTextView.OnDrawableClickListener {
    private final CheckoutAdapter adapter;
    private final ArrayList<RateDataBean> rateDataList;
    private final String taxText;

    public VatDrawableClickListener(CheckoutAdapter adapter, ArrayList<RateDataBean> rateDataList, String taxText) {
        this.adapter = adapter;
        this.rateDataList = rateDataList;
        this.taxText = taxText;
    }

    @Override
    public void onDrawableClick(View view, int position) {
        new AlertDialog.Builder(adapter.getContext())
                .setMessage(taxText)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
