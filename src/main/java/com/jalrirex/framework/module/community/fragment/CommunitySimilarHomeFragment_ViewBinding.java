/*
 * Fills CommunitySimilarHomeFragment's five bound view fields by id when the view is created, and
 * sets them to null on unbind. A missing view, or one of the wrong type, makes the constructor
 * throw with the quoted field name. fabButton is looked up without a type check because the
 * fragment only needs it as a plain View.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.fz.multistateview.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;

import butterknife.internal.Utils;

public class CommunitySimilarHomeFragment_ViewBinding implements Unbinder {
    public CommunitySimilarHomeFragment target;

    @UiThread
    public CommunitySimilarHomeFragment_ViewBinding(CommunitySimilarHomeFragment target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_similar, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_similar, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.fabButton = Utils.findRequiredView(source, R.id.fab_button, "field 'fabButton'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CommunitySimilarHomeFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the guard above catches any repeat call.
        this.target = null;

        // Once these fields are null, fragment code that can run late, such as the network error
        // callback, must check before using them.
        target.multiStateView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.fabButton = null;
    }
}
