/*
 * Binds the fragment's view fields from a root view and wires the crop image's click, and unbind
 * reverses both. The constructor looks up each required view by id and assigns it to the target's
 * public field. A missing id makes the required lookups fail with an exception. The binding keeps
 * its own reference to the clickable view so that unbind can remove the listener.
 */
package com.jalrirex.framework.module.product.fragment;

import android.view.View;
import android.widget.ImageView;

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

public class HwImageSearchProductHomeFragment_ViewBinding implements Unbinder {
    public HwImageSearchProductHomeFragment target;

    /**
     * Kept only so that unbind can clear the click listener it installed.
     */
    public View cropImageView;

    @UiThread
    public HwImageSearchProductHomeFragment_ViewBinding(final HwImageSearchProductHomeFragment target, View source) {
        this.target = target;

        View view;
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        view = Utils.findRequiredView(source, R.id.iv_crop_image, "field 'ivCropImage' and method 'onClick'");
        target.ivCropImage = Utils.castView(view, R.id.iv_crop_image, "field 'ivCropImage'", ImageView.class);
        cropImageView = view;
        // DebouncingOnClickListener drops clicks that follow in quick succession before forwarding
        // them to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HwImageSearchProductHomeFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's null checks on these fields after onDestroyView rely on them being
        // cleared here.
        target.multiStateView = null;
        target.ivCropImage = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;

        cropImageView.setOnClickListener(null);
        cropImageView = null;
    }
}
