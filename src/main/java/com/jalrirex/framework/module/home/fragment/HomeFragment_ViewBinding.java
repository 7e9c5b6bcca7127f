/*
 * Binds the home screen's views from an inflated layout onto HomeFragment's fields and wires four
 * clickable views to its handlers, then undoes both in unbind. The constructor looks up each view
 * by id under source and fails at once if one is missing or of the wrong class. Taps on the banner
 * go to onBannerClick, while taps on the search icon, the search text and the station-letter frame
 * all go to the shared onClick. The four clickable views are also kept in this object's own
 * fields, so unbind can still detach their listeners after the fragment's references are nulled.
 * unbind may run only once.
 */
package com.jalrirex.framework.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;
import com.jalrirex.view.widget.ClickImageView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; it becomes null once unbind has run, which marks the binding
     * as spent.
     */
    public HomeFragment target;
    /**
     * Raw references to the clickable views, held apart from the fragment's typed fields so unbind
     * can still reach them to clear listeners.
     */
    public View overlayBannerView;
    public View searchIconView;
    public View searchTextView;
    public View stationLetterView;

    /**
     * Must run on the main thread because it touches views and sets listeners. Any missing id or
     * mismatched type throws, with the quoted description naming the field.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'multiStateView'", MultiStateView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // A single lookup serves both the field and the listener. The view is found untyped and
        // then cast, so a wrong widget type in the layout fails here rather than later in a
        // handler.
        View view = Utils.findRequiredView(source, R.id.overlayBanner, "field 'overlayBanner' and method 'onBannerClick'");
        target.overlayBanner = Utils.castView(view, R.id.overlayBanner, "field 'overlayBanner'", ClickImageView.class);
        overlayBannerView = view;
        // DebouncingOnClickListener collapses rapid repeat taps so the handler runs once per
        // burst. p0 is the tapped view, passed on so the shared handler receives it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBannerClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        searchTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        // flSearch is taken as a plain View without a cast, so any widget type with that id
        // satisfies it.
        target.flSearch = Utils.findRequiredView(source, R.id.flSearch, "field 'flSearch'");
        view = Utils.findRequiredView(source, R.id.flStationLetter, "field 'flStationLetter' and method 'onClick'");
        target.flStationLetter = Utils.castView(view, R.id.flStationLetter, "field 'flStationLetter'", FrameLayout.class);
        stationLetterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivStationLetter = Utils.findRequiredViewAsType(source, R.id.iv_station_letter, "field 'ivStationLetter'", ImageView.class);
    }

    /**
     * Call at most once, because a second call finds target null and throws. target is cleared
     * first, so a failure partway through still leaves the binding marked as used.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewPager = null;
            target.multiStateView = null;
            target.tabLayout = null;
            target.overlayBanner = null;
            target.ivSearch = null;
            target.tvSearch = null;
            target.ivLogo = null;
            target.flSearch = null;
            target.flStationLetter = null;
            target.ivStationLetter = null;
            // Listeners are detached through the saved views, not the fragment's fields nulled
            // just above. This drops the anonymous listeners, which capture target.
            this.overlayBannerView.setOnClickListener(null);
            this.overlayBannerView = null;
            this.searchIconView.setOnClickListener(null);
            this.searchIconView = null;
            this.searchTextView.setOnClickListener(null);
            this.searchTextView = null;
            this.stationLetterView.setOnClickListener(null);
            this.stationLetterView = null;
        }
    }
}
