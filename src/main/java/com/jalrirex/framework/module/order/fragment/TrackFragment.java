/*
 * Shows one tab per shipment package. The TrackingInfoBean list is read from the fragment
 * arguments under "tracking_info_entity" and handed to TrackingPagerAdapter. The adapter builds a
 * TrackingInfoFragment for each page, passing that page's bean under "args_data", and titles each
 * tab with the package label and a 1-based number. The tab bar is hidden for zero or one package,
 * fixed for up to three and scrollable beyond that.
 */
package com.jalrirex.framework.module.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.bean.address.TrackingInfoBean;
import com.jalrirex.framework.base.ZFBaseFragment;

import java.util.ArrayList;
import java.util.List;

import com.jalrirex.util.ResUtils;

public class TrackFragment extends ZFBaseFragment {
    /**
     * Null when there are no arguments or the key is absent. The pager and the tab logic below
     * both treat null as zero packages.
     */
    public ArrayList<TrackingInfoBean> trackingInfos;
    public static final int DEFAULT_INDEX = 0;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_track;
    }

    @Override
    public final void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        if (getArguments() != null) {
            trackingInfos = getArguments().getParcelableArrayList("tracking_info_entity");
        }
        statusView.setViewState(0);
        tabLayout = (TabLayout) findView(R.id.tl_tracking);
        viewPager = (ViewPager) findView(R.id.vp_tracking);
        TrackingPagerAdapter adapter = new TrackingPagerAdapter(getChildFragmentManager());
        adapter.setTracks(trackingInfos);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        int count = 0;
        if (trackingInfos != null) {
            count = trackingInfos.size();
        }
        // Worked cases: 1 package gives a hidden tab bar; 3 give visible fixed tabs; 4 give
        // scrollable tabs.
        int visibility = count > 1 ? View.VISIBLE : View.GONE;
        tabLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(tabLayout, visibility);
        tabLayout.setTabMode(count <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }

    public static final class TrackingPagerAdapter extends FragmentPagerAdapter {
        public String[] titles;
        public List<TrackingInfoBean> trackingInfos;

        public TrackingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // titles is sized from the same list as getCount, so any position the pager asks for
            // has a title. When setTracks was given null, it returns "".
            return titles != null ? titles[position] : "";
        }

        /**
         * Must run before the adapter is attached, because getCount and getPageTitle read what it
         * stores. A null list leaves titles as they were. Titles are 1-based: the second package
         * becomes "<package_title> 2".
         */
        public void setTracks(List<TrackingInfoBean> tracks) {
            this.trackingInfos = tracks;
            if (tracks != null) {
                String[] ts = new String[tracks.size()];
                for (int i = 0; i < ts.length; i++) {
                    ts[i] = ResUtils.getString(R.string.package_title) + " " + (i + 1);
                }
                titles = ts;
            }
        }

        @Override
        public final int getCount() {
            return trackingInfos != null ? trackingInfos.size() : 0;
        }

        @Override
        public final Fragment getItem(int position) {
            TrackingInfoBean trackingInfo = null;
            // A position past the end of the list, or a null list, returns no fragment.
            if (trackingInfos != null && position < trackingInfos.size()) {
                trackingInfo = (TrackingInfoBean) trackingInfos.get(position);
            } else
                return null;
            Bundle bundle = new Bundle();
            bundle.putParcelable("args_data", trackingInfo);
            BaseFragment fragment = new TrackingInfoFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
