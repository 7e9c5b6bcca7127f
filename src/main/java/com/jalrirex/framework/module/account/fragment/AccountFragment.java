package com.jalrirex.framework.module.account.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrirex.framework.module.stationletter.activity.CommunityMessageHomeActivity;
import com.jalrirex.R;
import com.jalrirex.bean.order.OrderBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.account.activity.EditProfileActivity;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.activity.NewWishListActivity;
import com.jalrirex.framework.module.account.activity.PointActivity;
import com.jalrirex.framework.module.account.adapter.NewAccountBannerAdapter;
import com.jalrirex.framework.module.account.appbar.AccountHeaderLayout;
import com.jalrirex.framework.module.address.activity.AddressActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.module.coupon.activity.MyCouponActivity;
import com.jalrirex.framework.module.order.activity.OrderActivity;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.CmsManager;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.widget.UnPayOrderView;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.view.widget.CircleImageView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import java.util.List;

import app.deeplink.DeepLinkLauncher;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import response.UserInfoResponse;

/**
 * 个人中心（首页“我的”标签）：未登录时显示登录引导；已登录时显示用户信息、订单/心愿单/优惠券/积分数量、
 * 未付款订单与 CMS 广告位
 */
public class AccountFragment extends ZFBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    public FrameLayout flAccountToolbar;
    public LinearLayout rlNoLoginLayout;
    public LinearLayout llLoginGuide;
    public CircleImageView ivHeadView;
    public TextView tvName;
    public TextView tvGuestUser;
    public TextView tvEditProfile;
    public View flJalrirexStyle;
    public TextView tvJalrirexStyle;
    public ImageView ivJalrirexStyleArrow;
    public RelativeLayout rlAccountLayout;
    public TextView tvUserOrder;
    public TextView tvAccountCoupons;
    public TextView tvAccountMyYPoints;
    public View viewOrders;
    public UnPayOrderView unPayOrderView;
    public RecyclerView rvBanners;
    public TextView tvOrdersNum;
    public TextView tvWishNum;
    public TextView tvCouponsNum;
    public TextView tvPointsNum;
    public CircleImageView toolbarHeadView;
    public TextView toolbarName;
    public TextView toolbarGuest;
    public BadgeFrameLayout bflOrderNum;
    public BadgeFrameLayout bflWishNum;
    public BadgeFrameLayout bflCouponsNum;
    public BadgeFrameLayout bflPointNum;
    public LinearLayout flAccountTop;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AccountHeaderLayout headerLayout;
    public CoordinatorLayout coordinatorLayout;
    public View clNotificationTips;
    public View llHeadView;
    public FrameLayout flStationLetter;
    public ImageView ivStationLetter;

    public Unbinder unbinder;
    public NewAccountBannerAdapter bannerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);

        bannerAdapter = new NewAccountBannerAdapter();
        bannerAdapter.setBannerClickListener(this::onBannerClick);
        rvBanners.setLayoutManager(new LinearLayoutManager(context));
        rvBanners.setAdapter(bannerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && unbinder != null) {
            refreshData();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * 按登录状态刷新页面，已登录时拉取用户信息与未付款订单；广告位都拉取
     */
    public void refreshData() {
        boolean login = UserManager.getInstance().isLogin();
        rlNoLoginLayout.setVisibility(login ? View.GONE : View.VISIBLE);
        rlAccountLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        toolbarGuest.setVisibility(login ? View.GONE : View.VISIBLE);
        toolbarName.setVisibility(login ? View.VISIBLE : View.GONE);
        toolbarHeadView.setVisibility(login ? View.VISIBLE : View.GONE);
        clNotificationTips.setVisibility(NotificationManagerCompat.from(context).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        if (login) {
            showUser(UserManager.getInstance().getCurrentUser());
            requestUserInfo();
            requestUnpaidOrder();
        } else {
            showUser(null);
            unPayOrderView.setOrder(null);
            swipeRefreshLayout.setRefreshing(false);
        }
        loadBanners();
    }

    /**
     * 用户头像、名称与各项数量；未登录时清空
     */
    public void showUser(@Nullable UserBean user) {
        String name = "";
        if (user != null) {
            name = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname()
                    : (nullToEmpty(user.getFirstname()) + " " + nullToEmpty(user.getLastname())).trim();
        }
        tvName.setText(name);
        toolbarName.setText(name);
        ivHeadView.setImageUrl(user != null ? user.getAvatar() : null);
        toolbarHeadView.setImageUrl(user != null ? user.getAvatar() : null);
        tvGuestUser.setVisibility(user != null && user.getIsGuest() == 1 ? View.VISIBLE : View.GONE);
        showCount(tvOrdersNum, user != null ? user.getOrderCount() : null);
        showCount(tvWishNum, user != null ? user.getFavGoodsNum() : null);
        showCount(tvPointsNum, user != null ? user.getPoint() : null);
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private static void showCount(TextView view, String count) {
        view.setText(TextUtils.isEmpty(count) ? "0" : count);
    }

    public void requestUserInfo() {
        RequestParam param = new RequestParam();
        param.put("token", UserManager.getInstance().getToken());
        ApiClient.userApi().requestUserInfo(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<UserInfoResponse>>() {
                    @Override
                    public void onSuccess(ApiResult<UserInfoResponse> model) {
                        swipeRefreshLayout.setRefreshing(false);
                        UserInfoResponse response = model != null ? model.result : null;
                        UserBean user = response != null ? response.getUserInfo() : null;
                        if (user == null) {
                            return;
                        }
                        UserManager.getInstance().saveUser(user);
                        showUser(user);
                        bflOrderNum.setBadgeCount(response.getNotPayingOrder());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    public void requestUnpaidOrder() {
        ApiClient.userApi().requestOrderIndexPrompt(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<OrderBean>>() {
                    @Override
                    public void onSuccess(ApiResult<OrderBean> model) {
                        unPayOrderView.setOrder(model != null ? model.result : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        unPayOrderView.setOrder(null);
                    }
                });
    }

    public void loadBanners() {
        CmsManager.getInstance().loadAdapterBeans(new ResultSubscriber<List<AdapterBean>>() {
            @Override
            public void onSuccess(List<AdapterBean> list) {
                if (bannerAdapter != null) {
                    bannerAdapter.setNewData(list);
                }
            }
        });
    }

    private void onBannerClick(@NonNull View view, int size, int position, @NonNull CmsAdvertisingPit item) {
        DeepLinkLauncher.openDeepLink(context, new DeepLinkBean(item.actionType, item.url, item.name));
    }

    private boolean checkLogin() {
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_login_guide || id == R.id.tv_sign_in || id == R.id.tv_guest_user || id == R.id.toolbar_guest) {
            startActivity(new Intent(context, LoginActivity.class));
        } else if (id == R.id.ll_wish_entry) {
            if (checkLogin()) {
                startActivity(new Intent(context, NewWishListActivity.class));
            }
        } else if (id == R.id.ll_points_entry) {
            if (checkLogin()) {
                startActivity(new Intent(context, PointActivity.class));
            }
        } else if (id == R.id.ll_address_entry) {
            if (checkLogin()) {
                startActivity(new Intent(context, AddressActivity.class));
            }
        } else if (id == R.id.fl_station_letter) {
            startActivity(new Intent(context, CommunityMessageHomeActivity.class));
        } else if (id == R.id.ll_setting_entry) {
            startActivity(new Intent(context, SettingsActivity.class));
        } else if (id == R.id.tv_turn_on_notification) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
            startActivity(intent);
        } else if (id == R.id.iv_close) {
            clNotificationTips.setVisibility(View.GONE);
        } else if (id == R.id.arrow /* 优惠券入口 */) {
            if (checkLogin()) {
                startActivity(new Intent(context, MyCouponActivity.class));
            }
        } else if (id == R.id.iv_head || id == R.id.tv_name || id == R.id.tv_edit_profile || id == R.id.ll_head_view) {
            if (checkLogin()) {
                startActivity(new Intent(context, EditProfileActivity.class));
            }
        } else if (id == R.id.view_orders) {
            if (checkLogin()) {
                startActivity(new Intent(context, OrderActivity.class));
            }
        } else if (id == R.id.fl_jalrirex_style) {
            if (checkLogin()) {
                Intent intent = new Intent(context, JalriRexStyleActivity.class);
                intent.putExtra("USER_ID", UserManager.getInstance().getUserId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
