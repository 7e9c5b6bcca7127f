/*
 * Attaches a CommunityPostReviewActivity to its reply input and send button and sends clicks on
 * the button to onClick. unbind undoes this once and throws on a second call.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunityPostReviewActivity_ViewBinding implements Unbinder {
    public CommunityPostReviewActivity target;
    public View viewBtnSendReply;

    @UiThread
    public CommunityPostReviewActivity_ViewBinding(final CommunityPostReviewActivity target, View source) {
        this.target = target;
        target.etInputReply = Utils.findRequiredViewAsType(source, 2131362385, "field 'etInputReply'", EditText.class);
        // The send button is looked up once for both the field and the listener, then cast to
        // Button; a missing or mistyped view fails with IllegalStateException naming the quoted
        // description.
        View view = Utils.findRequiredView(source, 2131362057, "field 'btnSendReply' and method 'onClick'");
        target.btnSendReply = Utils.castView(view, 2131362057, "field 'btnSendReply'", Button.class);
        this.viewBtnSendReply = view;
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
        CommunityPostReviewActivity target = this.target;
        // Checking and nulling target first makes repeated unbind calls fail fast instead of
        // touching cleared references.
        if (target != null) {
            this.target = null;
            target.etInputReply = null;
            target.btnSendReply = null;
            this.viewBtnSendReply.setOnClickListener(null);
            this.viewBtnSendReply = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
