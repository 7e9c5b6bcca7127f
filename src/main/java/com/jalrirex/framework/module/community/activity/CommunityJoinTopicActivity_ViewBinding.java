/*
 * Attaches a CommunityJoinTopicActivity to its layout: the constructor fills the activity's
 * do-not-join text, popular-topic list and empty-state views from source, and routes clicks on the
 * do-not-join text and on one more view to the activity's onClick. unbind reverses this once and
 * throws on any later call.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunityJoinTopicActivity_ViewBinding implements Unbinder {
    public CommunityJoinTopicActivity target;
    public View viewTvDoNotJoin;
    public View viewClose;

    @UiThread
    public CommunityJoinTopicActivity_ViewBinding(final CommunityJoinTopicActivity target, View source) {
        this.target = target;
        // The do-not-join view is looked up once, cast to TextView for the field, and reused for
        // the listener; a missing view fails here with IllegalStateException naming the quoted
        // field.
        View view = Utils.findRequiredView(source, 2131363750, "field 'tvDoNotJoin' and method 'onClick'");
        target.tvDoNotJoin = Utils.castView(view, 2131363750, "field 'tvDoNotJoin'", TextView.class);
        this.viewTvDoNotJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvPopTopic = Utils.findRequiredViewAsType(source, 2131363454, "field 'rvPopTopic'", RecyclerView.class);
        // emptyLayout only has to exist, not to be of a particular type, because findRequiredView
        // does no cast.
        target.emptyLayout = Utils.findRequiredView(source, 2131362355, "field 'emptyLayout'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, 2131362775, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, 2131363952, "field 'tvEmpty'", TextView.class);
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
        CommunityJoinTopicActivity target = this.target;
        if (target != null) {
            // Nulling this.target before anything else is what makes a repeated unbind reach the
            // exception below.
            this.target = null;
            target.tvDoNotJoin = null;
            target.rvPopTopic = null;
            target.emptyLayout = null;
            target.ivEmpty = null;
            target.tvEmpty = null;
            this.viewTvDoNotJoin.setOnClickListener(null);
            this.viewTvDoNotJoin = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
