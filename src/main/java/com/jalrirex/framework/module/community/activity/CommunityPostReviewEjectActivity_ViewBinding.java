/*
 * Attaches a CommunityPostReviewEjectActivity to its reply input, send button and comment count,
 * and routes clicks on the send button and on one more view to the same onClick(View). unbind
 * clears fields and listeners once and throws if the bindings were already cleared.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunityPostReviewEjectActivity_ViewBinding implements Unbinder {
    public CommunityPostReviewEjectActivity target;
    public View viewBtnSendReply;
    public View viewClose;

    @UiThread
    public CommunityPostReviewEjectActivity_ViewBinding(final CommunityPostReviewEjectActivity target, View source) {
        this.target = target;
        target.etInputReply = Utils.findRequiredViewAsType(source, 2131362385, "field 'etInputReply'", EditText.class);
        View view = Utils.findRequiredView(source, 2131362057, "field 'btnSendReply' and method 'onClick'");
        target.btnSendReply = Utils.castView(view, 2131362057, "field 'btnSendReply'", Button.class);
        this.viewBtnSendReply = view;
        // Both listeners call onClick with the clicked view, so the activity can tell the send
        // button and the close view apart only from the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommentsCount = Utils.findRequiredViewAsType(source, 2131363880, "field 'tvCommentsCount'", TextView.class);
        // This view is bound only for its click; the activity holds no field for it, so viewClose
        // is the only reference unbind can clear.
        view = Utils.findRequiredView(source, 2131362731, "method 'onClick'");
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
        CommunityPostReviewEjectActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.etInputReply = null;
            target.btnSendReply = null;
            target.tvCommentsCount = null;
            // Listeners are removed after the fields; each anonymous listener holds the activity,
            // so removing it releases the activity from the views.
            this.viewBtnSendReply.setOnClickListener(null);
            this.viewBtnSendReply = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
