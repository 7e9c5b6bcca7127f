/*
 * Attaches an AddPostItemsActivity to the views of its layout: the constructor finds each required
 * view under source, stores it in the activity's fields, and sends clicks on the done text and on
 * one more view to the activity's onClick. unbind later clears all of this. The constructor must
 * run before the activity touches these fields, and unbind may be called only once.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPostItemsActivity_ViewBinding implements Unbinder {
    public AddPostItemsActivity target;
    public View viewTvDone;
    public View viewClose;

    @UiThread
    public AddPostItemsActivity_ViewBinding(final AddPostItemsActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131363793, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click handler; Utils throws
        // IllegalStateException naming the quoted description if the view is absent or is not a
        // TextView.
        View view = Utils.findRequiredView(source, 2131363752, "field 'tvDone' and method 'onClick'");
        target.tvDone = Utils.castView(view, 2131363752, "field 'tvDone'", TextView.class);
        this.viewTvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, 2131363616, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, 2131364461, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, 2131362678, "method 'onClick'");
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPostItemsActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitle = null;
            target.tvDone = null;
            target.tabLayout = null;
            target.viewPager = null;
            // Clearing the listener drops the anonymous class that holds the activity, so the view
            // no longer keeps the activity alive.
            this.viewTvDone.setOnClickListener(null);
            this.viewTvDone = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
