package com.jalrirex.framework.module.order;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalrirex.R;

import org.jetbrains.annotations.NotNull;

/**
 * 收银台取消支付时的挽留框：支付剩余时间、近期销量与收藏、好评率；
 * 选项为修改订单、继续支付、离开。
 */
public class CancelPayConfirmDialog {

    public interface Listener {
        boolean onChangeClick(@NotNull View view);

        boolean onContinueClick(@NotNull View view);

        boolean onLeaveClick(@NotNull View view);
    }

    private final Activity activity;
    private long payLeftTime;
    private int recentSales;
    private int recentCollect;
    private String panicBuy;
    private String praiseRate;
    private Listener listener;

    private CancelPayConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public static CancelPayConfirmDialog newInstance(Activity activity) {
        return new CancelPayConfirmDialog(activity);
    }

    public CancelPayConfirmDialog setPayLeftTime(long payLeftTime) {
        this.payLeftTime = payLeftTime;
        return this;
    }

    public CancelPayConfirmDialog setRecentSales(int recentSales) {
        this.recentSales = recentSales;
        return this;
    }

    public CancelPayConfirmDialog setRecentCollect(int recentCollect) {
        this.recentCollect = recentCollect;
        return this;
    }

    public CancelPayConfirmDialog setPanicBuy(String panicBuy) {
        this.panicBuy = panicBuy;
        return this;
    }

    public CancelPayConfirmDialog setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
        return this;
    }

    public CancelPayConfirmDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        View view = activity.getWindow().getDecorView();
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.pay_cancel_confirm_message, recentSales, recentCollect, praiseRate))
                .setPositiveButton(R.string.pay_cancel_continue, (d, w) -> {
                    if (listener != null) listener.onContinueClick(view);
                })
                .setNeutralButton(R.string.pay_cancel_change, (d, w) -> {
                    if (listener != null) listener.onChangeClick(view);
                })
                .setNegativeButton(R.string.pay_cancel_leave, (d, w) -> {
                    if (listener != null) listener.onLeaveClick(view);
                })
                .show();
    }
}
