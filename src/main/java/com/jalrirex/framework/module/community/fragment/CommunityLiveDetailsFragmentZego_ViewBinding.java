/*
 * Wires the live-details fragment to its inflated layout using ButterKnife's helper utilities. The
 * constructor looks up each required view id under the source root, casts it to the type the
 * fragment's field expects, and stores it in that field. For tappable views it also installs a
 * DebouncingOnClickListener that forwards the tap to a fragment method, and keeps the view in a
 * holder field here so the listener can be removed later. Calls must go in order: construct with
 * the inflated root, use the fragment, then call unbind exactly once, which clears the fragment's
 * fields and every listener.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.R;
import com.jalrirex.framework.module.community.widget.LiveBottomInGoodsView;
import com.jalrirex.framework.module.community.widget.LiveBuyNoticeGroupView;
import com.jalrirex.framework.module.community.widget.LivePopCouponView;
import com.jalrirex.framework.module.community.widget.LivePopItemView;
import com.jalrirex.framework.module.community.widget.PlayerControllerView;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.module.community.widget.ZegoPlayerView;
import com.jalrirex.framework.widget.LiveLikeAnimView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.view.widget.countdown.CountdownView;

/**
 * Acts as the fragment's Unbinder: whoever creates it keeps it and calls unbind when the
 * fragment's views go away; one instance serves one target.
 */
public class CommunityLiveDetailsFragmentZego_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs; unbind uses a null value here to detect a
   * second call.
   */
  public CommunityLiveDetailsFragmentZego target;

  /**
   * Holder fields like this one keep each view that received a click listener, so unbind can
   * detach the listener without going through the fragment's fields, which it has already nulled
   * by then.
   */
  public View flHostInfoView;

  public View ivCloseView;

  public View tvRemindMeView;

  public View tvStopOperationView;

  public View tvItemsLandView;

  public View ivReplyEndView;

  public View ivLikeLandView;

  public View ivToggleShowStateLandView;

  public View ivGoodsGifView;

  public View ivGoodsStaticView;

  public View tvReplyEndView;

  public View ivCouponView;

  public View tvReplyView;

  public View tvUnreadMsgCountView;

  public View viewMaskView;

  /**
   * Unlike most holders, this view and the next two have no matching field on the fragment, so
   * this holder is the binding's only reference to it.
   */
  public View viewTransparentClickToCloseView;

  public View ivCloseLandView;

  public View ivCloseBottomView;

  /**
   * Must run on the main thread because it reads the view tree and sets listeners; each required
   * lookup throws, naming the description string, if the id is absent or the view has the wrong
   * type, and fields assigned before the failure stay set.
   */
  @UiThread
  public CommunityLiveDetailsFragmentZego_ViewBinding(
      final CommunityLiveDetailsFragmentZego target, View source) {
    this.target = target;

    // Scratch slot reused for every clickable lookup; each value is copied into its holder field
    // before the next lookup overwrites it.
    View view;
    target.flLoading = Utils.findRequiredViewAsType(source,
        R.id.flLoading, "field 'flLoading'", FrameLayout.class);
    target.ivBlurLoading = Utils.findRequiredViewAsType(source,
        R.id.ivBlurLoading, "field 'ivBlurLoading'", ImageView.class);
    // Stored as a plain View, so no type cast or type check applies here.
    target.viewInterceptTouchEvent = Utils.findRequiredView(source,
        R.id.viewInterceptTouchEvent, "field 'viewInterceptTouchEvent'");
    target.ivBlurBanner = Utils.findRequiredViewAsType(source,
        R.id.ivBlurBanner, "field 'ivBlurBanner'", ImageView.class);
    target.clLiveDetails = Utils.findRequiredViewAsType(source,
        R.id.clLiveDetails, "field 'clLiveDetails'", ConstraintLayout.class);
    // Lookup and cast happen in two steps because the same view is both assigned to a fragment
    // field and given a listener; the description names both uses so a failure message covers
    // either.
    view = Utils.findRequiredView(source,
        R.id.flHostInfo, "field 'flHostInfo' and method 'showBottomInView'");
    target.flHostInfo = Utils.castView(view,
        R.id.flHostInfo, "field 'flHostInfo'", FrameLayout.class);
    flHostInfoView = view;
    // ButterKnife's debouncing listener ignores further clicks from any such listener until the
    // main loop re-enables them, so a fast double tap reaches showBottomInView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view through, so showBottomInView can tell which of its four sources
        // was hit: flHostInfo, ivReplyEnd, tvReplyEnd or ivCoupon.
        target.showBottomInView(v);
      }
    });
    target.viewLiveIndicator = Utils.findRequiredView(source,
        R.id.viewLiveIndicator, "field 'viewLiveIndicator'");
    target.tvLive = Utils.findRequiredViewAsType(source,
        R.id.tvLive, "field 'tvLive'", TextView.class);
    target.llLiveViewNumber = Utils.findRequiredViewAsType(source,
        R.id.llLiveViewNumber, "field 'llLiveViewNumber'", LinearLayout.class);
    target.tvViewNumber2 = Utils.findRequiredViewAsType(source,
        R.id.tvViewNumber2, "field 'tvViewNumber2'", TextView.class);
    target.ivTopLiveGif = Utils.findRequiredViewAsType(source,
        R.id.ivTopLiveGif, "field 'ivTopLiveGif'", RatioImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source,
        R.id.ivAvatar, "field 'ivAvatar'", ZMeAvatarView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source,
        R.id.tvHostName, "field 'tvHostName'", TextView.class);
    target.tvViewNumber = Utils.findRequiredViewAsType(source,
        R.id.tvViewNumber, "field 'tvViewNumber'", TextView.class);
    view = Utils.findRequiredView(source,
        R.id.ivClose, "field 'ivClose' and method 'onBottomClick'");
    target.ivClose = Utils.castView(view,
        R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onBottomClick is shared by five views: ivClose, tvRemindMe, ivLikeLand, tvReply and
        // tvUnreadMsgCount; it gets the clicked view to tell them apart.
        target.onBottomClick(v);
      }
    });
    target.flPlayerContainer = Utils.findRequiredViewAsType(source,
        R.id.flPlayerContainer, "field 'flPlayerContainer'", FrameLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source,
        R.id.playerView, "field 'playerView'", ZegoPlayerView.class);
    view = Utils.findRequiredView(source,
        R.id.tvRemindMe, "field 'tvRemindMe' and method 'onBottomClick'");
    target.tvRemindMe = Utils.castView(view,
        R.id.tvRemindMe, "field 'tvRemindMe'", TextView.class);
    tvRemindMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    // A ConstraintLayout Group: changing its visibility changes the visibility of every view it
    // references.
    target.groupLivePending = Utils.findRequiredViewAsType(source,
        R.id.groupLivePending, "field 'groupLivePending'", Group.class);
    // The field name and the id are spelled differently; each must match its own declaration or
    // the lookup fails.
    target.tvStopSteamingTips = Utils.findRequiredViewAsType(source,
        R.id.tvStopStreamingTips, "field 'tvStopSteamingTips'", TextView.class);
    view = Utils.findRequiredView(source,
        R.id.tvStopOperation, "field 'tvStopOperation' and method 'doOperationWhenStop'");
    target.tvStopOperation = Utils.castView(view,
        R.id.tvStopOperation, "field 'tvStopOperation'", TextView.class);
    tvStopOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // doOperationWhenStop takes no argument, so the clicked view is dropped here.
        target.doOperationWhenStop();
      }
    });
    target.countDownLive = Utils.findRequiredViewAsType(source,
        R.id.countdownLive, "field 'countDownLive'", CountdownView.class);
    // The id tvItemsLand feeds the field tvItemsLandscape, while the holder field is named after
    // the id.
    view = Utils.findRequiredView(source,
        R.id.tvItemsLand, "field 'tvItemsLandscape' and method 'showLandItems'");
    target.tvItemsLandscape = Utils.castView(view,
        R.id.tvItemsLand, "field 'tvItemsLandscape'", TextView.class);
    tvItemsLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLandItems();
      }
    });
    target.livePopItemView = Utils.findRequiredViewAsType(source,
        R.id.livePopItemView, "field 'livePopItemView'", LivePopItemView.class);
    target.livePopCouponView = Utils.findRequiredViewAsType(source,
        R.id.livePopCouponView, "field 'livePopCouponView'", LivePopCouponView.class);
    target.clItemsLand = Utils.findRequiredViewAsType(source,
        R.id.clItemsLand, "field 'clItemsLand'", ConstraintLayout.class);
    target.rvItemsLand = Utils.findRequiredViewAsType(source,
        R.id.rvItemsLand, "field 'rvItemsLand'", RecyclerView.class);
    target.playerControllerView = Utils.findRequiredViewAsType(source,
        R.id.playerControllerView, "field 'playerControllerView'", PlayerControllerView.class);
    target.viewBottomProgress = Utils.findRequiredViewAsType(source,
        R.id.viewBottomProgress, "field 'viewBottomProgress'", SeekBar.class);
    // Bound from the id noticeView; the field name does not follow the id here.
    target.liveBuyNoticeGroupView = Utils.findRequiredViewAsType(source,
        R.id.noticeView, "field 'liveBuyNoticeGroupView'", LiveBuyNoticeGroupView.class);
    target.rvComments = Utils.findRequiredViewAsType(source,
        R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source,
        R.id.ivReplyEnd, "field 'ivReplyEnd' and method 'showBottomInView'");
    target.ivReplyEnd = Utils.castView(view,
        R.id.ivReplyEnd, "field 'ivReplyEnd'", ImageView.class);
    ivReplyEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBottomInView(v);
      }
    });
    view = Utils.findRequiredView(source,
        R.id.tvReplyEnd, "field 'tvReplyEnd' and method 'showBottomInView'");
    target.tvReplyEnd = Utils.castView(view,
        R.id.tvReplyEnd, "field 'tvReplyEnd'", TextView.class);
    tvReplyEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBottomInView(v);
      }
    });
    // The id ivLikeLand feeds the field ivLike, and the holder keeps the id's name.
    view = Utils.findRequiredView(source,
        R.id.ivLikeLand, "field 'ivLike' and method 'onBottomClick'");
    target.ivLike = Utils.castView(view,
        R.id.ivLikeLand, "field 'ivLike'", ImageView.class);
    ivLikeLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.viewGoodsGifBg = Utils.findRequiredView(source,
        R.id.viewGoodsGifBg, "field 'viewGoodsGifBg'");
    // ivGoodsGif and ivGoodsStatic both route to showBottomInGoods with no argument, so the method
    // cannot tell which one was tapped.
    view = Utils.findRequiredView(source,
        R.id.ivGoodsGif, "field 'ivGoodsGif' and method 'showBottomInGoods'");
    target.ivGoodsGif = Utils.castView(view,
        R.id.ivGoodsGif, "field 'ivGoodsGif'", RatioImageView.class);
    ivGoodsGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBottomInGoods();
      }
    });
    view = Utils.findRequiredView(source,
        R.id.ivGoodsStatic, "field 'ivGoodsStatic' and method 'showBottomInGoods'");
    target.ivGoodsStatic = Utils.castView(view,
        R.id.ivGoodsStatic, "field 'ivGoodsStatic'", RatioImageView.class);
    ivGoodsStaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBottomInGoods();
      }
    });
    view = Utils.findRequiredView(source,
        R.id.ivCoupon, "field 'ivCoupon' and method 'showBottomInView'");
    target.ivCoupon = Utils.castView(view,
        R.id.ivCoupon, "field 'ivCoupon'", ImageView.class);
    ivCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBottomInView(v);
      }
    });
    view = Utils.findRequiredView(source,
        R.id.tvReply, "field 'tvReply' and method 'onBottomClick'");
    target.tvReply = Utils.castView(view,
        R.id.tvReply, "field 'tvReply'", TextView.class);
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source,
        R.id.tvLike, "field 'tvLike'", TextView.class);
    // Bound from the id likeAnimViewLand into the field likeAnimView.
    target.likeAnimView = Utils.findRequiredViewAsType(source,
        R.id.likeAnimViewLand, "field 'likeAnimView'", LiveLikeAnimView.class);
    // The id is spelled tvUnreadMsgCount, while the fragment field is tvUnReadMsgCount.
    view = Utils.findRequiredView(source,
        R.id.tvUnreadMsgCount, "field 'tvUnReadMsgCount' and method 'onBottomClick'");
    target.tvUnReadMsgCount = Utils.castView(view,
        R.id.tvUnreadMsgCount, "field 'tvUnReadMsgCount'", TextView.class);
    tvUnreadMsgCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.groupLike = Utils.findRequiredViewAsType(source,
        R.id.groupLike, "field 'groupLike'", Group.class);
    target.clBottomIn = Utils.findRequiredViewAsType(source,
        R.id.clBottomIn, "field 'clBottomIn'", ConstraintLayout.class);
    target.tvBottomInTitle = Utils.findRequiredViewAsType(source,
        R.id.tvBottomInTitle, "field 'tvBottomInTitle'", TextView.class);
    target.rvBottomIn = Utils.findRequiredViewAsType(source,
        R.id.rvBottomIn, "field 'rvBottomIn'", RecyclerView.class);
    target.liveBottomInGoodsView = Utils.findRequiredViewAsType(source,
        R.id.liveBottomInGoodsView, "field 'liveBottomInGoodsView'", LiveBottomInGoodsView.class);
    // The fragment field is a plain View, so the found view is stored directly without a cast.
    view = Utils.findRequiredView(source,
        R.id.viewMask, "field 'viewMask' and method 'hideAllBottomIn'");
    target.viewMask = view;
    viewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideAllBottomIn();
      }
    });
    // toggleCommentsShowState takes no argument; the tap only flips the state held by the
    // fragment.
    view = Utils.findRequiredView(source,
        R.id.ivToggleShowStateLand, "field 'ivToggleShowStateLand' and method 'toggleCommentsShowState'");
    target.ivToggleShowStateLand = Utils.castView(view,
        R.id.ivToggleShowStateLand, "field 'ivToggleShowStateLand'", ImageView.class);
    ivToggleShowStateLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleCommentsShowState();
      }
    });
    target.clBottomLeft = Utils.findRequiredViewAsType(source,
        R.id.clBottomLeft, "field 'clBottomLeft'", ConstraintLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source,
        R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.flGuideScrollClearScreen = Utils.findRequiredViewAsType(source,
        R.id.flGuideScrollClearScreen, "field 'flGuideScrollClearScreen'", FrameLayout.class);
    // Holds the ViewStub itself, not the layout it inflates; once inflated, a stub is replaced in
    // the hierarchy, so this field then refers to a detached view.
    target.vsLiveConnectFail = Utils.findRequiredViewAsType(source,
        R.id.vsLiveConnectFail, "field 'vsLiveConnectFail'", ViewStub.class);
    // The description names only a method, because no fragment field receives this view; only the
    // holder below keeps it.
    view = Utils.findRequiredView(source,
        R.id.viewTransparentClickToClose, "method 'hideLandItems'");
    viewTransparentClickToCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLandItems();
      }
    });
    // Shares hideLandItems with viewTransparentClickToClose, so both the close icon and the
    // transparent backdrop dismiss the landscape items.
    view = Utils.findRequiredView(source,
        R.id.ivCloseLand, "method 'hideLandItems'");
    ivCloseLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLandItems();
      }
    });
    // Calls hideBottomInView, which differs from hideAllBottomIn, the method the viewMask tap
    // uses.
    view = Utils.findRequiredView(source,
        R.id.ivCloseBottom, "method 'hideBottomInView'");
    ivCloseBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBottomInView();
      }
    });
  }

  /**
   * Subclasses that override this must call it through super; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the steps below can still reach the
    // fragment.
    CommunityLiveDetailsFragmentZego target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the guard even if a later step
    // throws partway.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree; fragment code
    // that reads these fields after unbind gets null.
    target.flLoading = null;
    target.ivBlurLoading = null;
    target.viewInterceptTouchEvent = null;
    target.ivBlurBanner = null;
    target.clLiveDetails = null;
    target.flHostInfo = null;
    target.viewLiveIndicator = null;
    target.tvLive = null;
    target.llLiveViewNumber = null;
    target.tvViewNumber2 = null;
    target.ivTopLiveGif = null;
    target.ivAvatar = null;
    target.tvHostName = null;
    target.tvViewNumber = null;
    target.ivClose = null;
    target.flPlayerContainer = null;
    target.playerView = null;
    target.tvRemindMe = null;
    target.groupLivePending = null;
    target.tvStopSteamingTips = null;
    target.tvStopOperation = null;
    target.countDownLive = null;
    target.tvItemsLandscape = null;
    target.livePopItemView = null;
    target.livePopCouponView = null;
    target.clItemsLand = null;
    target.rvItemsLand = null;
    target.playerControllerView = null;
    target.viewBottomProgress = null;
    target.liveBuyNoticeGroupView = null;
    target.rvComments = null;
    target.ivReplyEnd = null;
    target.tvReplyEnd = null;
    target.ivLike = null;
    target.viewGoodsGifBg = null;
    target.ivGoodsGif = null;
    target.ivGoodsStatic = null;
    target.ivCoupon = null;
    target.tvReply = null;
    target.tvLike = null;
    target.likeAnimView = null;
    target.tvUnReadMsgCount = null;
    target.groupLike = null;
    target.clBottomIn = null;
    target.tvBottomInTitle = null;
    target.rvBottomIn = null;
    target.liveBottomInGoodsView = null;
    target.viewMask = null;
    target.ivToggleShowStateLand = null;
    target.clBottomLeft = null;
    target.tvGoodsCount = null;
    target.flGuideScrollClearScreen = null;
    target.vsLiveConnectFail = null;

    // Each listener captures the fragment through the final target parameter, so leaving them on
    // the views would keep the fragment reachable from its views; all eighteen holders set in the
    // constructor are cleared here.
    flHostInfoView.setOnClickListener(null);
    flHostInfoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRemindMeView.setOnClickListener(null);
    tvRemindMeView = null;
    tvStopOperationView.setOnClickListener(null);
    tvStopOperationView = null;
    tvItemsLandView.setOnClickListener(null);
    tvItemsLandView = null;
    ivReplyEndView.setOnClickListener(null);
    ivReplyEndView = null;
    tvReplyEndView.setOnClickListener(null);
    tvReplyEndView = null;
    ivLikeLandView.setOnClickListener(null);
    ivLikeLandView = null;
    ivGoodsGifView.setOnClickListener(null);
    ivGoodsGifView = null;
    ivGoodsStaticView.setOnClickListener(null);
    ivGoodsStaticView = null;
    ivCouponView.setOnClickListener(null);
    ivCouponView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    tvUnreadMsgCountView.setOnClickListener(null);
    tvUnreadMsgCountView = null;
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    ivToggleShowStateLandView.setOnClickListener(null);
    ivToggleShowStateLandView = null;
    // These last three holders are the only references the binding had to their views, since the
    // fragment has no fields for them.
    viewTransparentClickToCloseView.setOnClickListener(null);
    viewTransparentClickToCloseView = null;
    ivCloseLandView.setOnClickListener(null);
    ivCloseLandView = null;
    ivCloseBottomView.setOnClickListener(null);
    ivCloseBottomView = null;
  }
}
