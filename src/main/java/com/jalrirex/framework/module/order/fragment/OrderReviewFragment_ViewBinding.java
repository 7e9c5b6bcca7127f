/*
 * Binds four views of an order-review list screen onto OrderReviewFragment: a NestedScrollView, a
 * LinearLayout, a MultiStateView and a SwipeRefreshLayout. No click handlers are wired, so unbind
 * only nulls the fields. A second unbind throws because target is already null.
 */
package com.jalrirex.framework.module.order.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;

public class OrderReviewFragment_ViewBinding implements Unbinder {
    public OrderReviewFragment target;

    /**
     * Each lookup throws if its id is missing from source or the view found is of another class.
     */
    @UiThread
    public OrderReviewFragment_ViewBinding(OrderReviewFragment target, View source) {
        this.target = target;

        target.nsvOrderReviewList = Utils.findRequiredViewAsType(source, R.id.nsv_order_review_list, "field 'nsvOrderReviewList'", NestedScrollView.class);
        target.llOrderReviewList = Utils.findRequiredViewAsType(source, R.id.ll_order_review_list, "field 'llOrderReviewList'", LinearLayout.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'multiStateView'", MultiStateView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderReviewFragment target = this.target;
        // Only one unbind is allowed, because target turns null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.nsvOrderReviewList = null;
            target.llOrderReviewList = null;
            target.multiStateView = null;
            target.swipeRefreshLayout = null;
        }
    }
}
