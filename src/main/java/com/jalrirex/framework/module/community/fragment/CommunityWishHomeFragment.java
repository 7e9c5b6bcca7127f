package com.jalrirex.framework.module.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrirex.R;
import com.jalrirex.adapter.FragmentTabAdapter;
import com.jalrirex.framework.base.ZFBaseFragment;

import java.util.ArrayList;

/**
 * 心愿单的社区标签（NewWishHomeFragment 的第二页）：收藏的晒图与搭配两个标签
 */
public class CommunityWishHomeFragment extends ZFBaseFragment implements View.OnClickListener {
    public ViewPager wishViewPager;
    public CheckedTextView ctvShows;
    public CheckedTextView ctvOutfits;

    public Unbinder unbinder;
    public FragmentTabAdapter<Fragment> pagerAdapter;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<CheckedTextView> tabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_wish_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // 收藏的晒图列表（CommunityWishPostsListFragment）不在树中，只有搭配一页
        ctvShows.setVisibility(View.GONE);
        fragments.clear();
        tabs.clear();
        fragments.add(new CommunityWishOutfitsListFragment());
        tabs.add(ctvOutfits);

        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        wishViewPager.setAdapter(pagerAdapter);
        wishViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        ctvShows.setOnClickListener(this);
        ctvOutfits.setOnClickListener(this);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        int position = tabs.indexOf(v);
        if (position >= 0) {
            wishViewPager.setCurrentItem(position);
            selectTab(position);
        }
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setChecked(i == position);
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
