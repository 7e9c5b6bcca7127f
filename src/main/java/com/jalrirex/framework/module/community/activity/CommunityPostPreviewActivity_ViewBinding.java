/*
 * Attaches a CommunityPostPreviewActivity to its recycler view and a touch-intercepting view, and
 * routes clicks on one more view to clickClose. unbind clears these once and throws if called
 * again.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunityPostPreviewActivity_ViewBinding implements Unbinder {
    public CommunityPostPreviewActivity target;
    public View viewClose;

    @UiThread
    public CommunityPostPreviewActivity_ViewBinding(final CommunityPostPreviewActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131363329, "field 'recyclerView'", RecyclerView.class);
        // viewInterceptTouchEvent is taken as a plain View, so findRequiredView checks only that
        // it exists.
        target.viewInterceptTouchEvent = Utils.findRequiredView(source, 2131364447, "field 'viewInterceptTouchEvent'");
        // No activity field is set for this view; it is kept in viewClose only so unbind can
        // remove its listener.
        View view = Utils.findRequiredView(source, 2131362678, "method 'clickClose'");
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityPostPreviewActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
            target.viewInterceptTouchEvent = null;
            // Detaching the listener drops the anonymous class that holds the activity.
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
