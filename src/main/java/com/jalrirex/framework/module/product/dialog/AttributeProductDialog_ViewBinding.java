/*
 * Connects AttributeProductDialog's view fields to views found by resource id inside a source
 * view. It also sends clicks on three of those views (size guide, cart, add-to-cart) to the
 * dialog's onViewClicked through debouncing listeners. All lookups happen in the constructor.
 * unbind clears every field and detaches the three listeners, and it may be called only once per
 * binding: a second call throws IllegalStateException.
 */
package com.jalrirex.framework.module.product.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.NumberSelectView;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

public class AttributeProductDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind runs; null marks the bindings as already cleared.
     */
    public AttributeProductDialog target;
    /**
     * This view and the two fields after it keep the clickable views, so that unbind can remove
     * their listeners after the dialog's fields have been nulled.
     */
    public View sizeGuideView;
    public View cartView;
    public View addCartView;

    @UiThread
    public AttributeProductDialog_ViewBinding(final AttributeProductDialog dialog, View source) {
        this.target = dialog;

        dialog.multiStateView = Utils.findRequiredViewAsType(source, 2131363186, "field 'multiStateView'", MultiStateView.class);
        dialog.tvShopPrice = Utils.findRequiredViewAsType(source, 2131364259, "field 'tvShopPrice'", CurrencyTextView.class);
        dialog.tvMarketPrice = Utils.findRequiredViewAsType(source, 2131364062, "field 'tvMarketPrice'", RRPTextView.class);
        dialog.tvAttributeColorFont = Utils.findRequiredViewAsType(source, 2131363827, "field 'tvAttributeColorFont'", AppCompatTextView.class);
        dialog.tvAttributeColorContent = Utils.findRequiredViewAsType(source, 2131363826, "field 'tvAttributeColorContent'", AppCompatTextView.class);
        dialog.llColors = Utils.findRequiredViewAsType(source, 2131362975, "field 'llColors'", LinearLineWrapLayout.class);
        dialog.llColorLayout = Utils.findRequiredViewAsType(source, 2131362974, "field 'llColorLayout'", LinearLayout.class);
        dialog.tvAttributeSizeFont = Utils.findRequiredViewAsType(source, 2131363831, "field 'tvAttributeSizeFont'", AppCompatTextView.class);
        dialog.tvAttributeSizeContent = Utils.findRequiredViewAsType(source, 2131363830, "field 'tvAttributeSizeContent'", AppCompatTextView.class);
        // For each clickable view the lookup is done once. The same view is then cast for the
        // dialog field, kept for unbind, and given its listener. Its description names both the
        // field and the method, so an error points at both.
        View view = Utils.findRequiredView(source, 2131364275, "field 'tvSizeGuide' and method 'onViewClicked'");
        dialog.tvSizeGuide = Utils.castView(view, 2131364275, "field 'tvSizeGuide'", TextView.class);
        sizeGuideView = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share this one handler, so the dialog has to tell them
                // apart by the clicked view's id.
                dialog.onViewClicked(v);
            }
        });
        dialog.rlSize = Utils.findRequiredViewAsType(source, 2131363418, "field 'rlSize'", RelativeLayout.class);
        dialog.llSizes = Utils.findRequiredViewAsType(source, 2131363077, "field 'llSizes'", LinearLineWrapLayout.class);
        dialog.tvSizeTips = Utils.findRequiredViewAsType(source, 2131364281, "field 'tvSizeTips'", TextView.class);
        dialog.llSizeLayout = Utils.findRequiredViewAsType(source, 2131363076, "field 'llSizeLayout'", LinearLayout.class);
        dialog.llMaterialLayout = Utils.findRequiredViewAsType(source, 2131363023, "field 'llMaterialLayout'", LinearLayout.class);
        dialog.tvQuantity = Utils.findRequiredViewAsType(source, 2131364175, "field 'tvQuantity'", TextView.class);
        dialog.nsvAttribute = Utils.findRequiredViewAsType(source, 2131363211, "field 'nsvAttribute'", NumberSelectView.class);
        dialog.nestedScrollView = Utils.findRequiredViewAsType(source, 2131363198, "field 'nestedScrollView'", NestedScrollView.class);
        dialog.tvStock = Utils.findRequiredViewAsType(source, 2131364298, "field 'tvStock'", AppCompatTextView.class);
        dialog.ivCart = Utils.findRequiredViewAsType(source, 2131362717, "field 'ivCart'", ImageView.class);
        dialog.bflCartNum = Utils.findRequiredViewAsType(source, 2131361970, "field 'bflCartNum'", BadgeFrameLayout.class);
        View view2 = Utils
                .findRequiredView(source, 2131363369, "field 'rlCart' and method 'onViewClicked'");
        dialog.rlCart = Utils.castView(view2, 2131363369, "field 'rlCart'", FrameLayout.class);
        cartView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        View view3 = Utils
                .findRequiredView(source, 2131362004, "field 'btnAddCart' and method 'onViewClicked'");
        dialog.btnAddCart = Utils.castView(view3, 2131362004, "field 'btnAddCart'", Button.class);
        addCartView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onViewClicked(v);
            }
        });
        // llCartBottom, rlSlideTip and clSpider are fetched as plain View, so no type check is
        // made for them.
        dialog.llCartBottom = Utils.findRequiredView(source, 2131362967, "field 'llCartBottom'");
        dialog.rlAttribute = Utils
                .findRequiredViewAsType(source, 2131363367, "field 'rlAttribute'", ViewGroup.class);
        // rvSlideSizeTip and rvProductImage are only found here; their adapters and layout
        // managers are left for the dialog to set.
        dialog.rvSlideSizeTip = Utils.findRequiredViewAsType(source, 2131363491, "field 'rvSlideSizeTip'", RecyclerView.class);
        dialog.rlSlideTip = Utils.findRequiredView(source, 2131363419, "field 'rlSlideTip'");
        dialog.tvSizeInInches = Utils.findRequiredViewAsType(source, 2131364276, "field 'tvSizeInInches'", AppCompatTextView.class);
        dialog.ivSlide = Utils.findRequiredViewAsType(source, 2131362871, "field 'ivSlide'", ImageView.class);
        dialog.rvProductImage = Utils.findRequiredViewAsType(source, 2131363479, "field 'rvProductImage'", RecyclerView.class);
        dialog.tvTitle = Utils.findRequiredViewAsType(source, 2131364326, "field 'tvTitle'", TextView.class);
        dialog.tvStockTips = Utils.findRequiredViewAsType(source, 2131364299, "field 'tvStockTips'", TextView.class);
        dialog.clSpider = Utils.findRequiredView(source, 2131362164, "field 'clSpider'");
        dialog.tvCouponDiscount = Utils.findRequiredViewAsType(source, 2131363899, "field 'tvCouponDiscount'", TextView.class);
        dialog.tvSpiderTitle = Utils.findRequiredViewAsType(source, 2131364291, "field 'tvSpiderTitle'", TextView.class);
        dialog.tvCouponCode = Utils.findRequiredViewAsType(source, 2131363898, "field 'tvCouponCode'", TextView.class);
        // Unlike the three views above, btnCopyCoupon gets no listener here, so any click handling
        // for it has to be set up by the dialog.
        dialog.btnCopyCoupon = Utils.findRequiredViewAsType(source, 2131362023, "field 'btnCopyCoupon'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared through it after target is set to null.
        AttributeProductDialog dialog = target;
        if (dialog != null) {
            // target is nulled first, so any later call finds it null and reaches the exception at
            // the end.
            target = null;
            dialog.multiStateView = null;
            dialog.tvShopPrice = null;
            dialog.tvMarketPrice = null;
            dialog.tvAttributeColorFont = null;
            dialog.tvAttributeColorContent = null;
            dialog.llColors = null;
            dialog.llColorLayout = null;
            dialog.tvAttributeSizeFont = null;
            dialog.tvAttributeSizeContent = null;
            dialog.tvSizeGuide = null;
            dialog.rlSize = null;
            dialog.llSizes = null;
            dialog.tvSizeTips = null;
            dialog.llSizeLayout = null;
            dialog.llMaterialLayout = null;
            dialog.tvQuantity = null;
            dialog.nsvAttribute = null;
            dialog.nestedScrollView = null;
            dialog.tvStock = null;
            dialog.ivCart = null;
            dialog.bflCartNum = null;
            dialog.rlCart = null;
            dialog.btnAddCart = null;
            dialog.llCartBottom = null;
            dialog.rlAttribute = null;
            dialog.rvSlideSizeTip = null;
            dialog.rlSlideTip = null;
            dialog.tvSizeInInches = null;
            dialog.ivSlide = null;
            dialog.rvProductImage = null;
            dialog.tvTitle = null;
            dialog.tvStockTips = null;
            dialog.clSpider = null;
            dialog.tvCouponDiscount = null;
            dialog.tvSpiderTitle = null;
            dialog.tvCouponCode = null;
            dialog.btnCopyCoupon = null;
            // Listeners are detached only after the dialog's fields are cleared; the stored views
            // are then dropped, so none of the three keeps calling into the dialog.
            sizeGuideView.setOnClickListener(null);
            sizeGuideView = null;
            cartView.setOnClickListener(null);
            cartView = null;
            addCartView.setOnClickListener(null);
            addCartView = null;
            return;
        }
        // Reached only when unbind is called again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
