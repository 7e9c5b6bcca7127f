/*
 * Wires the account screen's views into AccountFragment2: the constructor resolves each id in
 * source, stores the view on the fragment's fields, and attaches debouncing click listeners that
 * all call target.onViewClicked, so that method must tell taps apart by view id. Views bound only
 * for taps are kept solely in this object as clickView1 to clickView8. unbind nulls every fragment
 * field it set, detaches each listener and drops the stored views, and may run once per binding
 * object. Adding a bound view means changing both the constructor and unbind.
 */
package com.jalrirex.framework.module.account.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;
import com.jalrirex.framework.widget.UnPayOrderView;
import com.jalrirex.view.widget.CircleImageView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AccountFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks a binding that has already been cleared.
   */
  public AccountFragment2 target;

  /**
   * These View fields duplicate views also stored on the target, so unbind can detach listeners
   * after the target's fields are nulled.
   */
  public View llLoginGuideView;

  public View ivHeadView;

  public View tvNameView;

  public View tvGuestUserView;

  public View tvEditProfileView;

  public View flJalrirexStyleView;

  public View viewOrdersView;

  public View toolbarGuestView;

  /**
   * In order, clickView1 to clickView8 hold fl_order, fl_favourites, fl_coupons, fl_credit,
   * fl_delivery_address, rl_inv_status, tv_notification and fl_setting, none of which has a field
   * on the fragment.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  public View clickView8;

  @UiThread
  public AccountFragment2_ViewBinding(final AccountFragment2 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given type; the quoted text only feeds
    // that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlNoLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_login_layout, "field 'rlNoLoginLayout'", LinearLayout.class);
    // Clickable views are found untyped first and cast separately, because the same view goes both
    // to a typed fragment field and to an untyped holder here.
    view = Utils.findRequiredView(source, R.id.ll_login_guide, "field 'llLoginGuide' and method 'onViewClicked'");
    target.llLoginGuide = Utils.castView(view, R.id.ll_login_guide, "field 'llLoginGuide'", LinearLayout.class);
    llLoginGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment field and this object's field share the name ivHeadView but are distinct;
    // unbind clears both.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHeadView' and method 'onViewClicked'");
    target.ivHeadView = Utils.castView(view, R.id.iv_head, "field 'ivHeadView'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guest_user, "field 'tvGuestUser' and method 'onViewClicked'");
    target.tvGuestUser = Utils.castView(view, R.id.tv_guest_user, "field 'tvGuestUser'", TextView.class);
    tvGuestUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_profile, "field 'tvEditProfile' and method 'onViewClicked'");
    target.tvEditProfile = Utils.castView(view, R.id.tv_edit_profile, "field 'tvEditProfile'", TextView.class);
    tvEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored without a cast, so the fragment's flJalrirexStyle field accepts a plain View.
    view = Utils.findRequiredView(source, R.id.fl_jalrirex_style, "field 'flJalrirexStyle' and method 'onViewClicked'");
    target.flJalrirexStyle = view;
    flJalrirexStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only lookups from here to the next listener: these views get no click handling from
    // this binding.
    target.tvJalrirexStyle = Utils.findRequiredViewAsType(source, R.id.tv_jalrirex_style, "field 'tvJalrirexStyle'", TextView.class);
    target.ivJalrirexStyleArrow = Utils.findRequiredViewAsType(source, R.id.iv_jalrirex_style_arrow, "field 'ivJalrirexStyleArrow'", ImageView.class);
    target.rlAccountLayout = Utils.findRequiredViewAsType(source, R.id.rl_account_layout, "field 'rlAccountLayout'", RelativeLayout.class);
    target.tvUserOrder = Utils.findRequiredViewAsType(source, R.id.tv_user_order, "field 'tvUserOrder'", TextView.class);
    target.tvAccountCoupons = Utils.findRequiredViewAsType(source, R.id.tv_account_coupons, "field 'tvAccountCoupons'", TextView.class);
    target.tvAccountMyYPoints = Utils.findRequiredViewAsType(source, R.id.tv_account_my_y_points, "field 'tvAccountMyYPoints'", TextView.class);
    // Like flJalrirexStyle, viewOrders is stored as an uncast View and also taps through to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.view_orders, "field 'viewOrders' and method 'onViewClicked'");
    target.viewOrders = view;
    viewOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unPayOrderView = Utils.findRequiredViewAsType(source, R.id.unPayOrderView, "field 'unPayOrderView'", UnPayOrderView.class);
    target.rvBanners = Utils.findRequiredViewAsType(source, R.id.rv_banners, "field 'rvBanners'", RecyclerView.class);
    target.tvOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_orders_num, "field 'tvOrdersNum'", TextView.class);
    target.tvWishNum = Utils.findRequiredViewAsType(source, R.id.tv_wish_num, "field 'tvWishNum'", TextView.class);
    target.tvCouponsNum = Utils.findRequiredViewAsType(source, R.id.tv_coupons_num, "field 'tvCouponsNum'", TextView.class);
    target.tvPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_points_num, "field 'tvPointsNum'", TextView.class);
    target.toolbarHeadView = Utils.findRequiredViewAsType(source, R.id.toolbar_head_view, "field 'toolbarHeadView'", CircleImageView.class);
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    // The toolbar guest label taps through to the same onViewClicked as the guest label in the
    // body, so the fragment sees two ids for that action.
    view = Utils.findRequiredView(source, R.id.toolbar_guest, "field 'toolbarGuest' and method 'onViewClicked'");
    target.toolbarGuest = Utils.castView(view, R.id.toolbar_guest, "field 'toolbarGuest'", TextView.class);
    toolbarGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bflOrderNum = Utils.findRequiredViewAsType(source, R.id.bfl_order_num, "field 'bflOrderNum'", BadgeFrameLayout.class);
    target.bflWishNum = Utils.findRequiredViewAsType(source, R.id.bfl_wish_num, "field 'bflWishNum'", BadgeFrameLayout.class);
    target.bflCouponsNum = Utils.findRequiredViewAsType(source, R.id.bfl_coupons_num, "field 'bflCouponsNum'", BadgeFrameLayout.class);
    target.bflPointNum = Utils.findRequiredViewAsType(source, R.id.bfl_point_num, "field 'bflPointNum'", BadgeFrameLayout.class);
    target.flAccountTop = Utils.findRequiredViewAsType(source, R.id.fl_account_top, "field 'flAccountTop'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", AppBarLayout.class);
    // The id is cl_notification while the field is clNotificationTips; search by id when tracing
    // this view in layouts.
    target.clNotificationTips = Utils.findRequiredView(source, R.id.cl_notification, "field 'clNotificationTips'");
    // Bound for its tap only: no fragment field receives this view, so clickView1 is the only
    // reference kept.
    view = Utils.findRequiredView(source, R.id.fl_order, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_favourites, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_coupons, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_credit, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_delivery_address, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inv_status, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the tv_notification text inside the layout, separate from the cl_notification
    // container bound above.
    view = Utils.findRequiredView(source, R.id.tv_notification, "method 'onViewClicked'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If any earlier lookup threw, the constructor stops partway, leaving the fields already
    // assigned on target set and no later listeners attached.
    view = Utils.findRequiredView(source, R.id.fl_setting, "method 'onViewClicked'");
    clickView8 = view;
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
    AccountFragment2 target = this.target;
    // A second unbind fails here before touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of the unbound hierarchy; each
    // field set in the constructor is cleared here.
    target.swipeRefreshLayout = null;
    target.rlNoLoginLayout = null;
    target.llLoginGuide = null;
    target.ivHeadView = null;
    target.tvName = null;
    target.tvGuestUser = null;
    target.tvEditProfile = null;
    target.flJalrirexStyle = null;
    target.tvJalrirexStyle = null;
    target.ivJalrirexStyleArrow = null;
    target.rlAccountLayout = null;
    target.tvUserOrder = null;
    target.tvAccountCoupons = null;
    target.tvAccountMyYPoints = null;
    target.viewOrders = null;
    target.unPayOrderView = null;
    target.rvBanners = null;
    target.tvOrdersNum = null;
    target.tvWishNum = null;
    target.tvCouponsNum = null;
    target.tvPointsNum = null;
    target.toolbarHeadView = null;
    target.toolbarName = null;
    target.toolbarGuest = null;
    target.bflOrderNum = null;
    target.bflWishNum = null;
    target.bflCouponsNum = null;
    target.bflPointNum = null;
    target.flAccountTop = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.headerLayout = null;
    target.clNotificationTips = null;

    // Listeners are detached because each anonymous listener holds target and would otherwise call
    // onViewClicked after unbind.
    llLoginGuideView.setOnClickListener(null);
    llLoginGuideView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvGuestUserView.setOnClickListener(null);
    tvGuestUserView = null;
    tvEditProfileView.setOnClickListener(null);
    tvEditProfileView = null;
    flJalrirexStyleView.setOnClickListener(null);
    flJalrirexStyleView = null;
    viewOrdersView.setOnClickListener(null);
    viewOrdersView = null;
    toolbarGuestView.setOnClickListener(null);
    toolbarGuestView = null;
    // The tap-only views are cleared the same way; their listeners also hold target.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
  }
}
