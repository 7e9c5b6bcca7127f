/*
 * Connects the chat fragment to its inflated layout: the constructor finds each view by id in
 * source, casts it to the field's type and stores it in the target. The four clickable views also
 * get debounced listeners that forward to target.onClick. The target and those four views are kept
 * so unbind can null every field and detach every listener. The constructor runs on the UI thread
 * after inflation, and unbind may run only once.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.R;
import com.jalrirex.framework.module.community.widget.LiveBuyNoticeGroupView;
import com.jalrirex.framework.widget.LiveLikeAnimView;

public class CommunityLiveDetailsChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  public CommunityLiveDetailsChatFragment target;

  /**
   * The clickable views are held here so their listeners can still be removed after the target's
   * fields are nulled.
   */
  public View btnSendView;
  public View ivLikeView;
  public View tvLikeView;
  public View tvUnReadMsgCountView;

  @UiThread
  public CommunityLiveDetailsChatFragment_ViewBinding(final CommunityLiveDetailsChatFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field in that error; loadingView is a
    // plain View, so no cast is needed.
    target.loadingView = Utils.findRequiredView(source, R.id.fl_loading, "field 'loadingView'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.editReply = Utils.findRequiredViewAsType(source, R.id.edit_reply, "field 'editReply'", EditText.class);
    // For clickable views the lookup and the cast are split, so the uncast View can be kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // The debouncing listener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same method, which dispatches on the view id.
        target.onClick(p0);
      }
    });
    target.liveBuyNoticeGroupView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'liveBuyNoticeGroupView'", LiveBuyNoticeGroupView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.likeAnimView = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'likeAnimView'", LiveLikeAnimView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unread_msg_count, "field 'tvUnReadMsgCount' and method 'onClick'");
    target.tvUnReadMsgCount = Utils.castView(view, R.id.tv_unread_msg_count, "field 'tvUnReadMsgCount'", TextView.class);
    tvUnReadMsgCountView = view;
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
    CommunityLiveDetailsChatFragment target = this.target;
    // A second call throws, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a throw later on still marks the
    // binding as done.
    this.target = null;

    target.loadingView = null;
    target.ivEmpty = null;
    target.tvEmptyTips = null;
    target.flBottom = null;
    target.editReply = null;
    target.btnSend = null;
    target.liveBuyNoticeGroupView = null;
    target.rvComments = null;
    target.likeAnimView = null;
    target.ivLike = null;
    target.tvLike = null;
    target.tvUnReadMsgCount = null;

    // Listeners are detached through the kept references, because the target's fields are already
    // null.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvUnReadMsgCountView.setOnClickListener(null);
    tvUnReadMsgCountView = null;
  }
}
