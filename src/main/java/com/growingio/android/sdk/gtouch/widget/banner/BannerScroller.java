/*
 * Forces every scroll to run for the fixed duration given at construction, so the banner animates
 * at one steady speed.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import android.content.Context;
import android.widget.Scroller;

public class BannerScroller extends Scroller {

    public final int mDuration;

    public BannerScroller(Context context, int duration) {
        super(context);
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
