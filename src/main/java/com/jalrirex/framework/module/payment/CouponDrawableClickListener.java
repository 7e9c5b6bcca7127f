package com.jalrirex.framework.module.payment;

import android.view.View;

import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.util.StringUtils;
import com.jalrirex.view.widget.ClickDrawableTextView;

/**
 * 价格行中优惠券后的图标：打开优惠券的说明页
 */
public class CouponDrawableClickListener implements ClickDrawableTextView.OnDrawableClickListener {
    private final CheckoutAdapter adapter;
    private final CheckoutInfoBean info;

    public CouponDrawableClickListener(CheckoutAdapter adapter, CheckoutInfoBean info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onDrawableClick(View view, int position) {
        if (info.coupon != null && StringUtils.hasText(info.coupon.getCouponUrl())) {
            BrowserActivity.startActivity(adapter.getContext(), null, info.coupon.getCouponUrl());
        }
    }
}
