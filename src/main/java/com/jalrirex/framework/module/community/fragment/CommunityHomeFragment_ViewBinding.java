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

import f.c.b_2;
import f.c.c_2;

public final class CommunityHomeFragment_ViewBinding implements Unbinder {
    public CommunityHomeFragment target;
    public View viewFabBottom;
    public View viewBadgeFrameLayout;
    public View viewFlStationLetter;
    public View viewAvatarImage;

    @UiThread
    public CommunityHomeFragment_ViewBinding(final CommunityHomeFragment target, View view) {
        this.target = target;
        View view2 = c_2.c(view, 2131362430, "field 'fabBottom' and method 'onClick'");
        target.fabBottom = c_2.a(view2, 2131362430, "field 'fabBottom'", FloatingActionButton.class);
        this.viewFabBottom = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.toolbar = c_2.d(view, 2131363707, "field 'toolbar'", Toolbar.class);
        View view3 = c_2.c(view, 2131361969, "field 'badgeFrameLayout' and method 'onClick'");
        target.badgeFrameLayout = c_2.a(view3, 2131361969, "field 'badgeFrameLayout'", BadgeFrameLayout.class);
        this.viewBadgeFrameLayout = view3;
        view3.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        View view4 = c_2.c(view, 2131362467, "field 'flStationLetter' and method 'onClick'");
        target.flStationLetter = c_2.a(view4, 2131362467, "field 'flStationLetter'", FrameLayout.class);
        this.viewFlStationLetter = view4;
        view4.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.ivStationLetter = c_2.d(view, 2131362875, "field 'ivStationLetter'", ImageView.class);
        View view5 = c_2.c(view, 2131362736, "field 'avatarImage' and method 'onClick'");
        target.avatarImage = c_2.a(view5, 2131362736, "field 'avatarImage'", ZMeAvatarView.class);
        this.viewAvatarImage = view5;
        view5.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityHomeFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.fabBottom = null;
            target.toolbar = null;
            target.badgeFrameLayout = null;
            target.flStationLetter = null;
            target.ivStationLetter = null;
            target.avatarImage = null;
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
        throw new IllegalStateException("Bindings already cleared.");
    }
}
