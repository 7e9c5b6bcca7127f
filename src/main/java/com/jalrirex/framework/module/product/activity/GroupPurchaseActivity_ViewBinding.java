package com.jalrirex.framework.module.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.countdowntimer.CountdownView;
import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;

/**
 * 拼团页的视图绑定（树中缺少，按 GroupPurchaseActivity 的 @BindView 字段与 @OnClick 方法写出）
 */
public class GroupPurchaseActivity_ViewBinding implements Unbinder {
  public GroupPurchaseActivity target;

  public View viewInviteFriends;

  public View viewExpand;

  public View viewMyFreeOrder;

  @UiThread
  public GroupPurchaseActivity_ViewBinding(GroupPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPurchaseActivity_ViewBinding(GroupPurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.ivGroupStatus = Utils.findRequiredViewAsType(source, R.id.iv_group_status, "field 'ivGroupStatus'", ImageView.class);
    target.cvCountdownTimer = Utils.findRequiredViewAsType(source, R.id.cv_countdown_timer, "field 'cvCountdownTimer'", CountdownView.class);
    target.tvGroupContent = Utils.findRequiredViewAsType(source, R.id.tv_group_content, "field 'tvGroupContent'", TextView.class);
    target.llCountDownView = Utils.findRequiredViewAsType(source, R.id.ll_count_down_view, "field 'llCountDownView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_friends, "field 'btnInviteFriends' and method 'onViewClicked'");
    target.btnInviteFriends = Utils.castView(view, R.id.btn_invite_friends, "field 'btnInviteFriends'", Button.class);
    viewInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_expand, "field 'btnExpand' and method 'onViewClicked'");
    target.btnExpand = Utils.castView(view, R.id.btn_expand, "field 'btnExpand'", TextView.class);
    viewExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTeamMember = Utils.findRequiredViewAsType(source, R.id.rv_team_member, "field 'rvTeamMember'", RecyclerView.class);
    target.llTeamView = Utils.findRequiredView(source, R.id.ll_team_view, "field 'llTeamView'");
    view = Utils.findRequiredView(source, R.id.fl_my_free_order, "field 'flMyFreeOrder' and method 'onViewClicked'");
    target.flMyFreeOrder = view;
    viewMyFreeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.ivGroupStatus = null;
    target.cvCountdownTimer = null;
    target.tvGroupContent = null;
    target.llCountDownView = null;
    target.btnInviteFriends = null;
    target.btnExpand = null;
    target.rvTeamMember = null;
    target.llTeamView = null;
    target.flMyFreeOrder = null;

    viewInviteFriends.setOnClickListener(null);
    viewInviteFriends = null;
    viewExpand.setOnClickListener(null);
    viewExpand = null;
    viewMyFreeOrder.setOnClickListener(null);
    viewMyFreeOrder = null;
  }
}
