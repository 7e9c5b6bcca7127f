/*
 * Shows the gift tabs for a cart. For gift types 2 and 3, a product tab built from this fragment's
 * arguments comes first. A FreeGiftsFragment tab is always added. onCreate reads the type before
 * onViewCreated calls setupTabs, which fills the lists, reverses them for RTL and wires the
 * adapter to the tab strip.
 */
package com.jalrirex.framework.module.cart.fragement;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragment;

import com.jalrirex.adapter.FragmentTabAdapter;
import lib.base.util.LayoutDirectionUtils;
import lib.base.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class MatchGiftsFragment extends ZFBaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public int giftType;

    @Override
    public int getLayoutId() {
        return 2131558676;
    }

    public static MatchGiftsFragment newInstance(Bundle bundle) {
        MatchGiftsFragment fragment = new MatchGiftsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        setupTabs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument gives -1, which leaves only the free-gifts tab.
        giftType = getFragmentArguments().getInt("MATCH_GIFTS_EXTRA_TYPE", -1);
    }

    public final void setupTabs() {
        multiStatusView.showContent();
        // Clearing first lets setupTabs run again without duplicating tabs.
        fragments.clear();
        titles.clear();
        if (giftType == 2 ||
                giftType == 3) {
            fragments.add(MatchGiftsProductFragment.newInstance(getFragmentArguments()));
            // Type 3 and type 2 get different title strings for the same product tab.
            titles.add(ResourceUtils.getString(giftType ==
                    3 ?
                    2131886845 : 2131886847));
        }
        fragments.add(new FreeGiftsFragment());
        titles.add(ResourceUtils.getString(2131886586));

        if (LayoutDirectionUtils.isRtl()) {
            Collections.reverse(fragments);
            Collections.reverse(titles);
        }

        // The fragments and titles lists must stay the same length and order, because the adapter
        // pairs them by index.
        FragmentTabAdapter tab = new FragmentTabAdapter<>(Objects.requireNonNull(getChildFragmentManager()));
        tab.setData(fragments, titles);
        viewPager.setAdapter(tab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//设置tab自占空间等分
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A lone free-gifts tab hides the strip, so only its page shows.
        int visibility = fragments.size() <= 1 ? View.GONE : View.VISIBLE;
        tabLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(tabLayout, visibility);
        tabLayout.setupWithViewPager(viewPager);

        int currentItem = 0;
        // After reversal, the last index holds the first logical tab. For example, with 2 tabs,
        // RTL selects index 1.
        if (LayoutDirectionUtils.isRtl()) {
            currentItem = fragments.size() - 1;
        }
        viewPager.setCurrentItem(currentItem);
    }
}
