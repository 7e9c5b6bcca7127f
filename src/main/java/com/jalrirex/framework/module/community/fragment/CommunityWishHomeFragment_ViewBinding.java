/*
 * Binds the wish home fragment's view pager and two checked text views from a source view, and
 * clears them again. The constructor looks up each view by id and fails if a view is missing or
 * has the wrong type. unbind nulls the three fields and the target. A second unbind call finds
 * target already null and throws IllegalStateException, so it may run only once.
 */
package com.jalrirex.framework.module.community.fragment;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrirex.R;

public class CommunityWishHomeFragment_ViewBinding implements Unbinder {
    public CommunityWishHomeFragment target;

    @UiThread
    public CommunityWishHomeFragment_ViewBinding(CommunityWishHomeFragment target, View source) {
        this.target = target;

        target.wishViewPager = Utils.findRequiredViewAsType(source, R.id.wish_vp, "field 'wishViewPager'", ViewPager.class);
        target.ctvShows = Utils.findRequiredViewAsType(source, R.id.ctv_shows, "field 'ctvShows'", CheckedTextView.class);
        target.ctvOutfits = Utils.findRequiredViewAsType(source, R.id.ctv_outfits, "field 'ctvOutfits'", CheckedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityWishHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later unbind call fails fast.
        this.target = null;

        target.wishViewPager = null;
        target.ctvShows = null;
        target.ctvOutfits = null;
    }
}
