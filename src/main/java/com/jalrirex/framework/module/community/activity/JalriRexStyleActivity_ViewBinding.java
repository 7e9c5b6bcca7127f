/*
 * Binds the views of a JalriRexStyleActivity layout into the activity's fields and sends their
 * clicks to its onClick method. The constructor finds each view by id under source, casts it to
 * the field's type and stores it on the target. Nine clickable views are also kept in this
 * object's own fields, so unbind can still reach them after it has cleared the target's fields.
 * unbind undoes all of this exactly once: it nulls every view field on the target, removes each
 * click listener and drops the stored views.
 */
package com.jalrirex.framework.module.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.jalrirex.R;

import com.google.android.material.tabs.TabLayout;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JalriRexStyleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads null here as a sign that the
   * bindings were already cleared.
   */
  public JalriRexStyleActivity target;

  /**
   * Each view that gets a click listener is also held here, apart from the target's field, so
   * unbind can still clear its listener after the target's fields are nulled.
   */
  public View followingView;

  public View myStyleHeadView;

  public View followersView;

  public View beLikedView;

  public View followStatusView;

  public View honorView;

  public View shareBriefView;

  public View getHistGiftView;

  public View enterHisDrawView;

  /**
   * Must run on the UI thread, with source as a root that contains every id below. All lookups are
   * required, so a missing id or a view of the wrong class throws IllegalStateException, naming
   * the field from the quoted description. Fields assigned before the failure stay set on the
   * target.
   */
  @UiThread
  public JalriRexStyleActivity_ViewBinding(final JalriRexStyleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves three uses: the cast into the target
    // field, the copy kept for unbind and the listener.
    View view;
    target.tvFollowingUserCount = Utils.findRequiredViewAsType(source, R.id.tv_following_user_count, "field 'tvFollowingUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_following, "field 'llFollowing' and method 'onClick'");
    target.llFollowing = Utils.castView(view, R.id.ll_following, "field 'llFollowing'", LinearLayout.class);
    followingView = view;
    // Every handler delegates to the single target.onClick, which has to tell the views apart by
    // v. The debouncing listener drops a click that arrives too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar must be a ZMeAvatarView in the layout; any other class at this id fails the cast.
    view = Utils.findRequiredView(source, R.id.iv_my_style_head, "field 'ivMyStyleHead' and method 'onClick'");
    target.ivMyStyleHead = Utils.castView(view, R.id.iv_my_style_head, "field 'ivMyStyleHead'", ZMeAvatarView.class);
    myStyleHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvFollowersUserCount = Utils.findRequiredViewAsType(source, R.id.tv_followers_user_count, "field 'tvFollowersUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_followers, "field 'llFollowers' and method 'onClick'");
    target.llFollowers = Utils.castView(view, R.id.ll_followers, "field 'llFollowers'", LinearLayout.class);
    followersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
    target.appbarContainer = Utils.findRequiredViewAsType(source, R.id.appbar_container, "field 'appbarContainer'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBeLikedCount = Utils.findRequiredViewAsType(source, R.id.tv_be_liked_count, "field 'tvBeLikedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_be_liked, "field 'llBeLiked' and method 'onClick'");
    target.llBeLiked = Utils.castView(view, R.id.ll_be_liked, "field 'llBeLiked'", LinearLayout.class);
    beLikedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_status, "field 'llFollowStatus' and method 'onClick'");
    // Assigned without castView, so any View class at this id is accepted. This relies on the
    // field's declared type taking a plain View.
    target.llFollowStatus = view;
    followStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_honor, "field 'tvHonor' and method 'onClick'");
    target.tvHonor = Utils.castView(view, R.id.tv_honor, "field 'tvHonor'", TextView.class);
    honorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_brief, "field 'tvShareBrief' and method 'onClick'");
    target.tvShareBrief = Utils.castView(view, R.id.tv_share_brief, "field 'tvShareBrief'", TextView.class);
    shareBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBlog = Utils.findRequiredViewAsType(source, R.id.ll_blog, "field 'llBlog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_get_his_gift, "field 'btGetHistGift' and method 'onClick'");
    target.btGetHistGift = Utils.castView(view, R.id.bt_get_his_gift, "field 'btGetHistGift'", Button.class);
    getHistGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_enter_his_draw, "field 'btEnterHisDraw' and method 'onClick'");
    target.btEnterHisDraw = Utils.castView(view, R.id.bt_enter_his_draw, "field 'btEnterHisDraw'", Button.class);
    enterHisDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May be called only once. The target is read and this.target is cleared before anything else,
   * so a second call finds null and throws instead of touching the views again. Subclasses that
   * override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    JalriRexStyleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls the same twenty fields the constructor set, so the activity no longer holds these
    // views.
    target.tvFollowingUserCount = null;
    target.llFollowing = null;
    target.ivMyStyleHead = null;
    target.ivStar = null;
    target.tvFollowersUserCount = null;
    target.llFollowers = null;
    target.rlHead = null;
    target.appbarContainer = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.tvBeLikedCount = null;
    target.llBeLiked = null;
    target.llFollowStatus = null;
    target.tvFollowStatus = null;
    target.tvHonor = null;
    target.tvShareBrief = null;
    target.llBlog = null;
    target.btGetHistGift = null;
    target.btEnterHisDraw = null;

    // Each anonymous handler captures target. Removing the listener keeps a view that outlives
    // this binding from holding the activity or calling onClick after unbind.
    followingView.setOnClickListener(null);
    followingView = null;
    myStyleHeadView.setOnClickListener(null);
    myStyleHeadView = null;
    followersView.setOnClickListener(null);
    followersView = null;
    beLikedView.setOnClickListener(null);
    beLikedView = null;
    followStatusView.setOnClickListener(null);
    followStatusView = null;
    honorView.setOnClickListener(null);
    honorView = null;
    shareBriefView.setOnClickListener(null);
    shareBriefView = null;
    getHistGiftView.setOnClickListener(null);
    getHistGiftView = null;
    enterHisDrawView.setOnClickListener(null);
    enterHisDrawView = null;
  }
}
