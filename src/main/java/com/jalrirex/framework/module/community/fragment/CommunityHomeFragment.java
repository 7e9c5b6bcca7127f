package com.jalrirex.framework.module.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.bean.community.CommunityCategoryBean;
import com.jalrirex.framework.event.LoginEvent;
import com.jalrirex.framework.event.LogoutEvent;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.module.community.widget.CommunityCategoryListView;
import com.jalrirex.framework.module.community.widget.CommunityOutfitListView;
import com.jalrirex.framework.module.community.widget.CommunityShowListView;
import com.jalrirex.framework.module.community.widget.PageParams;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.module.stationletter.activity.CommunityMessageHomeActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.widget.AbstractRecyclerView;
import com.jalrirex.util.EventHub;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 社区首页（底部导航的社区标签）：工具栏上的购物车、站内信与自己的头像；
 * 标签页为帖子（CommunityShowListView）、穿搭（CommunityOutfitListView）与每个帖子分类（CommunityCategoryListView）；
 * 回到顶部按钮滚回当前列表的开头
 */
public class CommunityHomeFragment extends BaseFragment {
    public FloatingActionButton fabBottom;
    public Toolbar toolbar;
    public BadgeFrameLayout badgeFrameLayout;
    public FrameLayout flStationLetter;
    public ImageView ivStationLetter;
    public ZMeAvatarView avatarImage;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ListPagerAdapter pagerAdapter;

    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        pagerAdapter = new ListPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        CommunityShowListView showListView = new CommunityShowListView(getContext());
        showListView.setParams(new PageParams(getString(R.string.community_tab_shows), null));
        pagerAdapter.add(showListView, getString(R.string.community_tab_shows));
        CommunityOutfitListView outfitListView = new CommunityOutfitListView(getContext());
        outfitListView.setParams(new PageParams(getString(R.string.community_tab_outfits), null));
        pagerAdapter.add(outfitListView, getString(R.string.community_tab_outfits));
        loadCategories();
        refreshAvatar();
        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }
    }

    /**
     * 帖子分类：每个分类一个标签页
     */
    public void loadCategories() {
        CommunityRequestParam param = new CommunityRequestParam();
        ApiClient.getCommunityApi().getCommunityCategories(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ApiResponse<List<CommunityCategoryBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<CommunityCategoryBean>> response) {
                        if (pagerAdapter == null || !response.isSuccess(true)) {
                            return;
                        }
                        for (CommunityCategoryBean category : response.result) {
                            Bundle bundle = new Bundle();
                            bundle.putString("catId", category.getId());
                            bundle.putString("catName", category.getCatName());
                            CommunityCategoryListView listView = new CommunityCategoryListView(getContext());
                            listView.setParams(new PageParams(category.getCatName(), bundle));
                            pagerAdapter.add(listView, category.getCatName());
                        }
                    }
                });
    }

    /** 登录后显示自己的头像 */
    public void refreshAvatar() {
        if (avatarImage == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            avatarImage.setImageUrl(UserManager.getInstance().getAvatar());
        } else {
            avatarImage.setImageDrawable(null);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab_bottom) {
            //回到当前列表的顶部
            if (pagerAdapter != null && pagerAdapter.getCount() > viewPager.getCurrentItem()) {
                pagerAdapter.views.get(viewPager.getCurrentItem()).getRecyclerView().scrollToPosition(0);
            }
        } else if (id == R.id.badge_frame_layout) {
            startActivity(new Intent(getActivity(), CartActivity.class));
        } else if (id == R.id.fl_station_letter) {
            if (openLoginIfSignedOut()) {
                startActivity(new Intent(getActivity(), CommunityMessageHomeActivity.class));
            }
        } else if (id == R.id.avatar_image) {
            if (openLoginIfSignedOut()) {
                Intent intent = new Intent(getActivity(), JalriRexStyleActivity.class);
                intent.putExtra("USER_ID", UserManager.getInstance().getUserId());
                startActivity(intent);
            }
        }
    }

    /** 已登录返回 true；未登录时打开登录页 */
    private boolean openLoginIfSignedOut() {
        if (LoginChecker.isLoggedIn()) {
            return true;
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("source_page", "community_homepage");
        startActivity(intent);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {
        refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        refreshAvatar();
    }

    @Override
    public void onDestroyView() {
        EventHub.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        pagerAdapter = null;
        super.onDestroyView();
    }

    /**
     * 标签页：每页是一个社区列表
     */
    public static class ListPagerAdapter extends PagerAdapter {
        public final List<AbstractRecyclerView<?>> views = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public void add(AbstractRecyclerView<?> view, String title) {
            views.add(view);
            titles.add(title);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
