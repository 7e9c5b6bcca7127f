/*
 * Binds the child views of an UnPayOrderView. The constructor looks up each required view by id
 * inside the given root and stores it in the target's fields. unbind() later sets those fields to
 * null and drops the target. The calls must run as construct, then unbind once, because a second
 * unbind throws.
 */
package com.jalrirex.framework.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.im.sdk.R;
import com.jalrirex.view.widget.countdown.CountdownView;

import butterknife.internal.Utils;

public class UnPayOrderView_ViewBinding implements Unbinder {
    public UnPayOrderView target;

    /**
     * Every lookup is required, so Utils.findRequired* is expected to fail, naming the quoted
     * field, when the id is missing from view. The AsType variants also check the view's class,
     * while llPrice is kept as a plain View.
     */
    @UiThread
    public UnPayOrderView_ViewBinding(UnPayOrderView unPayOrderView, View view) {
        this.target = unPayOrderView;
        unPayOrderView.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        unPayOrderView.countdownView = Utils.findRequiredViewAsType(view, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        unPayOrderView.llPrice = Utils.findRequiredView(view, R.id.ll_price, "field 'llPrice'");
        unPayOrderView.tvPay = Utils.findRequiredViewAsType(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        unPayOrderView.rvGoodsImg = Utils.findRequiredViewAsType(view, R.id.rv_goods_img, "field 'rvGoodsImg'", RecyclerView.class);
        unPayOrderView.tvGoodsName = Utils.findRequiredViewAsType(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        unPayOrderView.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        unPayOrderView.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UnPayOrderView unPayOrderView = this.target;
        // target also serves as the bound flag: it is cleared first, so a later unbind() finds
        // null and reaches the IllegalStateException below instead of clearing the fields twice.
        if (unPayOrderView != null) {
            this.target = null;
            unPayOrderView.tvStatus = null;
            unPayOrderView.countdownView = null;
            unPayOrderView.llPrice = null;
            unPayOrderView.tvPay = null;
            unPayOrderView.rvGoodsImg = null;
            unPayOrderView.tvGoodsName = null;
            unPayOrderView.tvPrice = null;
            unPayOrderView.tvCount = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
