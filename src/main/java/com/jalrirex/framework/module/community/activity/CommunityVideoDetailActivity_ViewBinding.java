/*
 * Fills thirteen view fields of a CommunityVideoDetailActivity from source and clears them all in
 * unbind. The fields cover the description and counts, goods and reply lists, reply input, scroll
 * container, YouTube player and state view. No click listeners are set here, so the binding keeps
 * no view references of its own and only the target needs clearing.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fz.multistateview.MultiStateView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.jalrirex.view.widget.CustomListView;
import com.jalrirex.view.widget.scrollview.LoadMorScrollView;

import butterknife.internal.Utils;

import com.jalrirex.R;

public class CommunityVideoDetailActivity_ViewBinding implements Unbinder {
    public CommunityVideoDetailActivity target;

    @UiThread
    public CommunityVideoDetailActivity_ViewBinding(CommunityVideoDetailActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException, naming the quoted field, if the layout lacks
        // the view or the view is not of the given class; a failure part-way leaves the earlier
        // fields already assigned.
        target.tvDesc = Utils.findRequiredViewAsType(source, 2131364371, "field 'tvDesc'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, 2131364374, "field 'tvViews'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, 2131364054, "field 'tvLikeCount'", TextView.class);
        target.clvGoodsList = Utils.findRequiredViewAsType(source, 2131362172, "field 'clvGoodsList'", CustomListView.class);
        target.llGoodsList = Utils.findRequiredViewAsType(source, 2131363003, "field 'llGoodsList'", LinearLayout.class);
        target.tvReplyTitle = Utils.findRequiredViewAsType(source, 2131364199, "field 'tvReplyTitle'", TextView.class);
        target.clvReplyReviews = Utils.findRequiredViewAsType(source, 2131362173, "field 'clvReplyReviews'", CustomListView.class);
        target.etInputReply = Utils.findRequiredViewAsType(source, 2131362385, "field 'etInputReply'", EditText.class);
        target.btnSendReply = Utils.findRequiredViewAsType(source, 2131362057, "field 'btnSendReply'", Button.class);
        target.loadMoreScrollView = Utils.findRequiredViewAsType(source, 2131363604, "field 'loadMoreScrollView'", LoadMorScrollView.class);
        // The player view is found by the named id R.id.youtube_player_view instead of a numeric
        // id; the lookup and type check work the same way.
        target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtubePlayerView'", YouTubePlayerView.class);
        // llInputReview is taken as a plain View, so only its presence is checked.
        target.llInputReview = Utils.findRequiredView(source, 2131363010, "field 'llInputReview'");
        target.multiStateView = Utils.findRequiredViewAsType(source, 2131363186, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityVideoDetailActivity target = this.target;
        // A null target means unbind already ran and leads to the exception below.
        if (target != null) {
            this.target = null;
            target.tvDesc = null;
            target.tvViews = null;
            target.tvLikeCount = null;
            target.clvGoodsList = null;
            target.llGoodsList = null;
            target.tvReplyTitle = null;
            target.clvReplyReviews = null;
            target.etInputReply = null;
            target.btnSendReply = null;
            target.loadMoreScrollView = null;
            target.youtubePlayerView = null;
            target.llInputReview = null;
            target.multiStateView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
