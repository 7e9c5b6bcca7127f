/*
 * Binds the views of a topic-detail ListOfTopicsDetailActivity layout into the activity's fields.
 * Clicks on four of those views are sent to the activity's onClick method. The constructor finds
 * each view by id under source, casts it to the field's type and stores it on the target. The four
 * clickable views are also kept here, so unbind can remove their listeners after nulling the
 * target's fields. A second unbind throws.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.jalrirex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.view.widget.countdown.CountdownView;
import com.jalrirex.view.widget.tags.TagTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListOfTopicsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here marks the bindings as released.
   */
  public ListOfTopicsDetailActivity target;

  /**
   * Kept apart from target.tvContentMore so the listener can still be removed after that field is
   * nulled.
   */
  public View contentMoreView;

  public View outfitsRuleView;

  public View fabBottomView;

  public View createOutfitsView;

  /**
   * Call on the UI thread. Every id must exist under source with a compatible class, or the lookup
   * throws IllegalStateException naming the field; views bound before the failure stay assigned.
   */
  @UiThread
  public ListOfTopicsDetailActivity_ViewBinding(final ListOfTopicsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBannerImage = Utils.findRequiredViewAsType(source, R.id.iv_banner_image, "field 'ivBannerImage'", RatioImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    // The topic text is bound as TagTextView, and the cast fails if the layout declares another
    // class here.
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TagTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content_more, "field 'tvContentMore' and method 'onClick'");
    target.tvContentMore = Utils.castView(view, R.id.tv_content_more, "field 'tvContentMore'", TextView.class);
    contentMoreView = view;
    // All four handlers go to the same target.onClick, which must branch on v. The debouncing
    // wrapper ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_outfits_rule, "field 'tvOutfitsRule' and method 'onClick'");
    target.tvOutfitsRule = Utils.castView(view, R.id.tv_outfits_rule, "field 'tvOutfitsRule'", TextView.class);
    outfitsRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvJoinIn = Utils.findRequiredViewAsType(source, R.id.tv_join_in, "field 'tvJoinIn'", TextView.class);
    // The countdown widget is bound with a type check only; it gets no listener here.
    target.cvCountDown = Utils.findRequiredViewAsType(source, R.id.cv_count_down, "field 'cvCountDown'", CountdownView.class);
    target.tvWinnerReward = Utils.findRequiredViewAsType(source, R.id.tv_winner_reward, "field 'tvWinnerReward'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    // The floating button is both a field and a click source, so it appears in both halves of
    // unbind.
    view = Utils.findRequiredView(source, R.id.fabBottom, "field 'fabBottom' and method 'onClick'");
    target.fabBottom = Utils.castView(view, R.id.fabBottom, "field 'fabBottom'", FloatingActionButton.class);
    fabBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_outfits, "field 'ivCreateOutfits' and method 'onClick'");
    target.ivCreateOutfits = Utils.castView(view, R.id.iv_create_outfits, "field 'ivCreateOutfits'", ImageView.class);
    createOutfitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May be called only once. Clearing this.target first makes any later call throw
   * IllegalStateException rather than repeat the cleanup. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ListOfTopicsDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releases all sixteen view fields the constructor assigned on the activity.
    target.toolbar = null;
    target.ivBannerImage = null;
    target.tvTopicTitle = null;
    target.tvTopicContent = null;
    target.tvContentMore = null;
    target.tvLink = null;
    target.tvOutfitsRule = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.tvJoinIn = null;
    target.cvCountDown = null;
    target.tvWinnerReward = null;
    target.tvLikeCount = null;
    target.fabBottom = null;
    target.ivCreateOutfits = null;

    // Removing these listeners drops the handlers that capture target, so the clickable views no
    // longer keep the activity reachable.
    contentMoreView.setOnClickListener(null);
    contentMoreView = null;
    outfitsRuleView.setOnClickListener(null);
    outfitsRuleView = null;
    fabBottomView.setOnClickListener(null);
    fabBottomView = null;
    createOutfitsView.setOnClickListener(null);
    createOutfitsView = null;
  }
}
