/*
 * Connects PublishZFStyleFragment's view fields to the views under the given root and forwards
 * each checked change of the visibility switch to onSwitchOnlyOpenToJalrirex, first reporting it
 * to VdsAgent. unbind nulls those fields and detaches the switch listener, and calling it a second
 * time throws.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.jalrirex.framework.module.community.widget.TopicEditText;

import butterknife.internal.Utils;

public class PublishZFStyleFragment_ViewBinding implements Unbinder {
    private PublishZFStyleFragment target;
    private View switchView;

    @UiThread
    public PublishZFStyleFragment_ViewBinding(PublishZFStyleFragment target, View source) {
        this.target = target;
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        target.tvPopTopicLabel = Utils.findRequiredViewAsType(source, R.id.tv_pop_topic_label, "field 'tvPopTopicLabel'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TopicEditText.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_select_goods, "field 'rvGoods'", RecyclerView.class);
        // The switch is looked up as a plain View so the same reference can carry the listener and
        // be cleared in unbind.
        View view = Utils.findRequiredView(source, R.id.switch_only_open_to_jalrirex, "field 'switchOnlyOpenToJalrirex' and method 'onSwitchOnlyOpenToJalrirex'");
        target.switchOnlyOpenToJalrirex = Utils.castView(view, R.id.switch_only_open_to_jalrirex, "field 'switchOnlyOpenToJalrirex'", SwitchCompat.class);
        switchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this , buttonView, isChecked);
                target.onSwitchOnlyOpenToJalrirex(isChecked);
            }
        });
        target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rv_topics, "field 'rvTopics'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishZFStyleFragment target = this.target;
        // A null target shows that unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPhotos = null;
        target.tvPopTopicLabel = null;
        target.editText = null;
        target.rvGoods = null;
        target.switchOnlyOpenToJalrirex = null;
        target.rvTopics = null;

        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;
    }
}
