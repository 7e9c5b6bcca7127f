/*
 * Binds the views of the live-details fragment's layout to that fragment's fields and wires four
 * click handlers, using ButterKnife's Utils helpers. Those helpers throw when a required id is
 * missing or has the wrong type. The constructor runs every lookup against the given root view and
 * stores the fragment as target. unbind later clears every field and listener. The four View
 * fields keep the clickable views so unbind can detach their listeners, and unbind must follow the
 * constructor and run only once.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.jalrirex.R;
import com.jalrirex.framework.module.community.widget.FacebookPlayerView;
import com.jalrirex.framework.module.community.widget.LivePopItemView;
import com.jalrirex.framework.module.community.widget.PlayerControllerView;
import com.jalrirex.view.widget.countdown.CountdownView;

public class CommunityLiveDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is null after unbind, which is how a second unbind call is
     * detected.
     */
    public CommunityLiveDetailsFragment target;
    /**
     * This and the next three fields hold the views that carry click listeners. Each is set once
     * in the constructor and kept only so unbind can remove its listener.
     */
    public View viewClose;
    public View viewTransparentClose;
    public View viewGuide;
    public View viewItemsLandscape;

    /**
     * Must run on the UI thread. Every id below must exist in view's tree, including the two used
     * only for clicks, or construction throws.
     */
    @UiThread
    public CommunityLiveDetailsFragment_ViewBinding(final CommunityLiveDetailsFragment communityLiveDetailsFragment, View view) {
        this.target = communityLiveDetailsFragment;
        // The quoted text only names the field in the exception message when the lookup fails.
        communityLiveDetailsFragment.csLiveDetails = Utils.findRequiredViewAsType(view, R.id.cs_live_details, "field 'csLiveDetails'", ConstraintLayout.class);
        communityLiveDetailsFragment.youTubePlayerView = Utils.findRequiredViewAsType(view, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
        communityLiveDetailsFragment.facebookPlayerView = Utils.findRequiredViewAsType(view, R.id.facebook_player_view, "field 'facebookPlayerView'", FacebookPlayerView.class);
        communityLiveDetailsFragment.tvLiveTitle = Utils.findRequiredViewAsType(view, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
        communityLiveDetailsFragment.tabLayoutLiveDetails = Utils.findRequiredViewAsType(view, R.id.tabLayout_live_details, "field 'tabLayoutLiveDetails'", TabLayout.class);
        communityLiveDetailsFragment.vpLiveDetails = Utils.findRequiredViewAsType(view, R.id.vp_live_details, "field 'vpLiveDetails'", ViewPager.class);
        communityLiveDetailsFragment.groupLivePending = Utils.findRequiredViewAsType(view, R.id.group_live_pending, "field 'groupLivePending'", Group.class);
        communityLiveDetailsFragment.countDownLive = Utils.findRequiredViewAsType(view, R.id.count_down_live, "field 'countDownLive'", CountdownView.class);
        communityLiveDetailsFragment.flProgressPlayer = Utils.findRequiredViewAsType(view, R.id.fl_progress_player, "field 'flProgressPlayer'", FrameLayout.class);
        communityLiveDetailsFragment.barrierPlayer = Utils.findRequiredViewAsType(view, R.id.barrier_player, "field 'barrierPlayer'", Barrier.class);
        // The view is looked up once as a plain View and then cast, so the same instance fills
        // tvItemsLandscape and receives the click listener. The message names both uses.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_items_landscape, "field 'tvItemsLandscape' and method 'showLandItems'");
        communityLiveDetailsFragment.tvItemsLandscape = Utils.castView(findRequiredView, R.id.tv_items_landscape, "field 'tvItemsLandscape'", TextView.class);
        this.viewItemsLandscape = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // reset, so a rapid double tap calls showLandItems once. The clicked view is passed
        // through.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                communityLiveDetailsFragment.showLandItems(view2);
            }
        });
        communityLiveDetailsFragment.livePopItemView = Utils.findRequiredViewAsType(view, R.id.live_pop_item_view, "field 'livePopItemView'", LivePopItemView.class);
        communityLiveDetailsFragment.csItemsLand = Utils.findRequiredViewAsType(view, R.id.cs_items_land, "field 'csItemsLand'", ConstraintLayout.class);
        communityLiveDetailsFragment.rvItemsLand = Utils.findRequiredViewAsType(view, R.id.rv_items_land, "field 'rvItemsLand'", RecyclerView.class);
        // Same pattern for the guide overlay, except that hideGuide takes no view argument.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.fl_guide, "field 'flGuide' and method 'hideGuide'");
        communityLiveDetailsFragment.flGuide = Utils.castView(findRequiredView2, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
        this.viewGuide = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                communityLiveDetailsFragment.hideGuide();
            }
        });
        communityLiveDetailsFragment.tvGuideToCart = Utils.findRequiredViewAsType(view, R.id.tv_guide_to_cart, "field 'tvGuideToCart'", TextView.class);
        communityLiveDetailsFragment.playerControllerView = Utils.findRequiredViewAsType(view, R.id.player_controller_view, "field 'playerControllerView'", PlayerControllerView.class);
        // This view and the close icon below have no field in the fragment. They are looked up
        // only to attach hideLandItems, so tapping either one dismisses the landscape items.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.view_transparent_click_to_close, "method 'hideLandItems'");
        this.viewTransparentClose = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                communityLiveDetailsFragment.hideLandItems();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_close, "method 'hideLandItems'");
        this.viewClose = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                communityLiveDetailsFragment.hideLandItems();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityLiveDetailsFragment communityLiveDetailsFragment = this.target;
        // target doubles as the bound flag. It is nulled before anything else, so a repeated call
        // falls through to the exception below.
        if (communityLiveDetailsFragment != null) {
            this.target = null;
            communityLiveDetailsFragment.csLiveDetails = null;
            communityLiveDetailsFragment.youTubePlayerView = null;
            communityLiveDetailsFragment.facebookPlayerView = null;
            communityLiveDetailsFragment.tvLiveTitle = null;
            communityLiveDetailsFragment.tabLayoutLiveDetails = null;
            communityLiveDetailsFragment.vpLiveDetails = null;
            communityLiveDetailsFragment.groupLivePending = null;
            communityLiveDetailsFragment.countDownLive = null;
            communityLiveDetailsFragment.flProgressPlayer = null;
            communityLiveDetailsFragment.barrierPlayer = null;
            communityLiveDetailsFragment.tvItemsLandscape = null;
            communityLiveDetailsFragment.livePopItemView = null;
            communityLiveDetailsFragment.csItemsLand = null;
            communityLiveDetailsFragment.rvItemsLand = null;
            communityLiveDetailsFragment.flGuide = null;
            communityLiveDetailsFragment.tvGuideToCart = null;
            communityLiveDetailsFragment.playerControllerView = null;
            // The listeners are detached before the stored views are dropped, because each
            // anonymous listener captures the fragment.
            this.viewItemsLandscape.setOnClickListener(null);
            this.viewItemsLandscape = null;
            this.viewGuide.setOnClickListener(null);
            this.viewGuide = null;
            this.viewTransparentClose.setOnClickListener(null);
            this.viewTransparentClose = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        // Reached only when unbind runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
