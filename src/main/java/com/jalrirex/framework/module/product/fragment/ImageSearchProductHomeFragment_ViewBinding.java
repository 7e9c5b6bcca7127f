/*
 * Connects an ImageSearchProductHomeFragment to views found in its inflated layout, following the
 * Butterknife binding pattern. The constructor writes each required view into a fragment field and
 * fails if an id is absent or has the wrong type. It also puts a debounced click listener on the
 * crop image that forwards to fragment.onClick. unbind reverses this: it nulls the fragment's view
 * fields and detaches the listener, so the views no longer reference the fragment.
 */
package com.jalrirex.framework.module.product.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;

/**
 * cropImageView keeps the clicked view so unbind can remove its listener, and a null fragment
 * marks the binding as already cleared.
 */
public class ImageSearchProductHomeFragment_ViewBinding implements Unbinder {
    public ImageSearchProductHomeFragment fragment;
    public View cropImageView;

    @UiThread
    public ImageSearchProductHomeFragment_ViewBinding(
            final ImageSearchProductHomeFragment fragment, View source) {
        this.fragment = fragment;
        fragment.multiStateView = Utils.findRequiredViewAsType(source,
                R.ViewIds.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        View view;
        // The description names both the field and the onClick method, so the error raised for a
        // missing view says which binding needed it.
        view = Utils.findRequiredView(source, R.ViewIds.iv_crop_image, "field 'ivCropImage' and method 'onClick'");
        fragment.ivCropImage = Utils.castView(view, R.ViewIds.iv_crop_image, "field 'ivCropImage'", ImageView.class);
        cropImageView = view;
        // DebouncingOnClickListener suppresses clicks repeated in quick succession, so rapid taps
        // reach fragment.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.tvProductNum = Utils.findRequiredViewAsType(source, R.ViewIds.tv_product_num,
                "field 'tvProductNum'", TextView.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(source, R.ViewIds.tab_layout,
                "field 'tabLayout'", TabLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.ViewIds.view_pager,
                "field 'viewPager'", ViewPager.class);
        fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.ViewIds.app_bar_layout,
                "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageSearchProductHomeFragment fragment = this.fragment;
        // A second call to unbind throws instead of silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.multiStateView = null;
            fragment.ivCropImage = null;
            fragment.tvProductNum = null;
            fragment.tabLayout = null;
            fragment.viewPager = null;
            fragment.appBarLayout = null;
            this.cropImageView.setOnClickListener(null);
            this.cropImageView = null;
        }
    }
}
