/*
 * Binds views in a CommunityHomeFragment's layout to the fragment's fields using ButterKnife's
 * Utils, and sends clicks on four of them to the fragment's onClick. The constructor finds each
 * view by resource id under the given root, casts it to the field's type and stores it on the
 * target. For the clickable views it also keeps its own reference, so unbind can still detach
 * their listeners after the target's fields are nulled. unbind is meant to run once: it clears
 * everything, and a second call throws IllegalStateException.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CommunityHomeFragment_ViewBinding implements Unbinder {
    public CommunityHomeFragment target;
    /**
     * These four fields hold the clickable views apart from the target's fields, because unbind
     * nulls the target's fields before it removes the listeners.
     */
    public View viewFabBottom;
    public View viewBadgeFrameLayout;
    public View viewFlStationLetter;
    public View viewAvatarImage;

    @UiThread
    public CommunityHomeFragment_ViewBinding(final CommunityHomeFragment target, View view) {
        this.target = target;
        // findRequiredView throws IllegalStateException when the id is not under the root, and
        // names the description string in the message, so a layout missing this view fails at bind
        // time and not on first use.
        View view2 = Utils.findRequiredView(view, 2131362430, "field 'fabBottom' and method 'onClick'");
        target.fabBottom = Utils.castView(view2, 2131362430, "field 'fabBottom'", FloatingActionButton.class);
        this.viewFabBottom = view2;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled and re-enabling has been posted to the main thread, so a quick double tap
        // reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The toolbar and ivStationLetter take no click listener, so this binding keeps no
        // reference of its own to them.
        target.toolbar = Utils.findRequiredViewAsType(view, 2131363707, "field 'toolbar'", Toolbar.class);
        View view3 = Utils.findRequiredView(view, 2131361969, "field 'badgeFrameLayout' and method 'onClick'");
        target.badgeFrameLayout = Utils.castView(view3, 2131361969, "field 'badgeFrameLayout'", BadgeFrameLayout.class);
        this.viewBadgeFrameLayout = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, 2131362467, "field 'flStationLetter' and method 'onClick'");
        target.flStationLetter = Utils.castView(view4, 2131362467, "field 'flStationLetter'", FrameLayout.class);
        this.viewFlStationLetter = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivStationLetter = Utils.findRequiredViewAsType(view, 2131362875, "field 'ivStationLetter'", ImageView.class);
        View view5 = Utils.findRequiredView(view, 2131362736, "field 'avatarImage' and method 'onClick'");
        target.avatarImage = Utils.castView(view5, 2131362736, "field 'avatarImage'", ZMeAvatarView.class);
        this.viewAvatarImage = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled first, so this call and any
        // later call see the binding as cleared.
        CommunityHomeFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.fabBottom = null;
            target.toolbar = null;
            target.badgeFrameLayout = null;
            target.flStationLetter = null;
            target.ivStationLetter = null;
            target.avatarImage = null;
            // The listeners are removed through the references this binding kept, since the
            // target's fields are already null at this point.
            this.viewFabBottom.setOnClickListener(null);
            this.viewFabBottom = null;
            this.viewBadgeFrameLayout.setOnClickListener(null);
            this.viewBadgeFrameLayout = null;
            this.viewFlStationLetter.setOnClickListener(null);
            this.viewFlStationLetter = null;
            this.viewAvatarImage.setOnClickListener(null);
            this.viewAvatarImage = null;
            return;
        }
        // Reached only when target is already null, that is, when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
