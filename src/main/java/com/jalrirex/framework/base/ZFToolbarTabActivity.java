/*
 * Shows a tab strip over a swipeable pager inside the activity_toolbar_tab layout. onCreate finds
 * the tab and pager views, sets up the toolbar and attaches a FragmentTabAdapter. Subclasses fill
 * the fragments and titles lists, which onStart hands to the adapter on every start before
 * refreshing it.
 */
package com.jalrirex.framework.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;

import com.jalrirex.adapter.FragmentTabAdapter;

import java.util.ArrayList;

public class ZFToolbarTabActivity extends ZFToolbarActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public FragmentTabAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_toolbar_tab;
    }

    /**
     * Fixed at 0 and final, so subclasses cannot supply their own app bar id.
     */
    @Override
    public final @IdRes
    int getAppBarId() {
        return 0;
    }

    public void setupTabs() {
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        initToolbar();
        // Must follow the findViewById calls, since setupTabs uses viewPager and tabLayout
        // directly.
        setupTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is null only if setupTabs has not run; the two lists are paired by index,
        // one title per fragment.
        if (adapter != null) {
            adapter.setData(fragments, titles);
            adapter.notifyDataSetChanged();
        }
    }
}
