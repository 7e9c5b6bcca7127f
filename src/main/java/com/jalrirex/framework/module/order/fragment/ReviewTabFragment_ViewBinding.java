/*
 * Binds a TabLayout and a ViewPager from source onto ReviewTabFragment and clears them in unbind,
 * which throws if called twice. No listeners are set, so nothing else needs releasing.
 */
package com.jalrirex.framework.module.order.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;

public final class ReviewTabFragment_ViewBinding implements Unbinder {
    public ReviewTabFragment target;

    /**
     * Both views are required, and a missing id throws during construction.
     */
    @UiThread
    public ReviewTabFragment_ViewBinding(ReviewTabFragment target, View source) {
        this.target = target;

        target.tabReview = Utils.findRequiredViewAsType(source, R.id.tab_review, "field 'tabReview'", TabLayout.class);
        target.vpReview = Utils.findRequiredViewAsType(source, R.id.vp_review, "field 'vpReview'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ReviewTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first marks the binding as spent before the fields are cleared.
            this.target = null;
            target.tabReview = null;
            target.vpReview = null;
        }
    }
}
