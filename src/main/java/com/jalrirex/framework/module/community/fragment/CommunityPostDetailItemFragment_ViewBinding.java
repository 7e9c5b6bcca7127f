/*
 * Binds views in a CommunityPostDetailItemFragment's layout to the fragment's fields using
 * ButterKnife's Utils, and sends clicks on four text views to the fragment's onClick. The
 * constructor finds each view by resource id under the given root, casts it and assigns it to the
 * target. It also keeps its own reference to each clickable view so unbind can detach their
 * listeners later. The class is not final and its unbind is marked @CallSuper, so a subclass that
 * overrides unbind must call this version.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunityPostDetailItemFragment_ViewBinding implements Unbinder {
    public CommunityPostDetailItemFragment target;
    /**
     * Kept separately from the target's fields so the listeners can still be removed after unbind
     * has nulled those fields.
     */
    public View viewTvLike;
    public View viewTvWish;
    public View viewTvComment;
    public View viewTvRelatedGoods;

    @UiThread
    public CommunityPostDetailItemFragment_ViewBinding(final CommunityPostDetailItemFragment target, View view) {
        this.target = target;
        // findRequiredView throws IllegalStateException naming this description when the id is not
        // present, so a layout without this view fails at bind time.
        View view2 = Utils.findRequiredView(view, 2131364052, "field 'tvLike' and method 'onClick'");
        target.tvLike = Utils.castView(view2, 2131364052, "field 'tvLike'", TextView.class);
        this.viewTvLike = view2;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, 2131364395, "field 'tvWish' and method 'onClick'");
        target.tvWish = Utils.castView(view3, 2131364395, "field 'tvWish'", TextView.class);
        this.viewTvWish = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, 2131363878, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view4, 2131363878, "field 'tvComment'", TextView.class);
        this.viewTvComment = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view5 = Utils.findRequiredView(view, 2131364192, "field 'tvRelatedGoods' and method 'onClick'");
        target.tvRelatedGoods = Utils.castView(view5, 2131364192, "field 'tvRelatedGoods'", TextView.class);
        this.viewTvRelatedGoods = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // mBottomLayout and ivLikeStable are bound without click listeners, so this binding keeps
        // no reference of its own to them.
        target.mBottomLayout = Utils.findRequiredViewAsType(view, 2131362906, "field 'mBottomLayout'", ViewGroup.class);
        target.ivLikeStable = Utils.findRequiredViewAsType(view, 2131362816, "field 'ivLikeStable'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityPostDetailItemFragment target = this.target;
        if (target != null) {
            // target is nulled before anything else, so a second unbind falls through to the
            // exception below.
            this.target = null;
            target.tvLike = null;
            target.tvWish = null;
            target.tvComment = null;
            target.tvRelatedGoods = null;
            target.mBottomLayout = null;
            target.ivLikeStable = null;
            // Listeners are removed through the references this binding kept, because the target's
            // fields are already null by now.
            this.viewTvLike.setOnClickListener(null);
            this.viewTvLike = null;
            this.viewTvWish.setOnClickListener(null);
            this.viewTvWish = null;
            this.viewTvComment.setOnClickListener(null);
            this.viewTvComment = null;
            this.viewTvRelatedGoods.setOnClickListener(null);
            this.viewTvRelatedGoods = null;
            return;
        }
        // Thrown when unbind is called again after the bindings have already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
