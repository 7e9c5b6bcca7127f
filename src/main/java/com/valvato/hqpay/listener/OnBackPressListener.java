/*
 * Callback for a back press that receives the HQPayMainActivity it happened in.
 */
package com.valvato.hqpay.listener;

import com.valvato.hqpay.ui.HQPayMainActivity;

public interface OnBackPressListener {
    public void onBackPressed(HQPayMainActivity activity);
}
