package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.util.ClickListener;
import binding.util.ViewBinder;

public class CommunityJoinTopicActivity_ViewBinding implements Unbinder {
    public CommunityJoinTopicActivity target;
    public View viewTvDoNotJoin;
    public View viewClose;

    @UiThread
    public CommunityJoinTopicActivity_ViewBinding(final CommunityJoinTopicActivity target, View source) {
        this.target = target;
        View view = ViewBinder.findRequiredView(source, 2131363750, "field 'tvDoNotJoin' and method 'onClick'");
        target.tvDoNotJoin = ViewBinder.castView(view, 2131363750, "field 'tvDoNotJoin'", TextView.class);
        this.viewTvDoNotJoin = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvPopTopic = ViewBinder.findRequiredViewAsType(source, 2131363454, "field 'rvPopTopic'", RecyclerView.class);
        target.emptyLayout = ViewBinder.findRequiredView(source, 2131362355, "field 'emptyLayout'");
        target.ivEmpty = ViewBinder.findRequiredViewAsType(source, 2131362775, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = ViewBinder.findRequiredViewAsType(source, 2131363952, "field 'tvEmpty'", TextView.class);
        view = ViewBinder.findRequiredView(source, 2131362678, "method 'onClick'");
        this.viewClose = view;
        view.setOnClickListener(new ClickListener() {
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
