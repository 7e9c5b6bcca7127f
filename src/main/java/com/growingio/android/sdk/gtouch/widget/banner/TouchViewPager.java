/*
 * Extends ViewPager with a switch that turns off user swiping and with reflective access to
 * ViewPager's private velocity tracker, scroller and setCurrentItemInternal. When an
 * AutoPlayDelegate is set, finger-up and cancel events are not passed to ViewPager; the horizontal
 * release velocity is handed to the delegate instead. setPageChangeDuration swaps in a
 * BannerScroller with a custom duration, and setBannerCurrentItemInternal moves pages through the
 * private method.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.common.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TouchViewPager extends ViewPager {
    public static final String TAG = "TouchViewPager";

    public AutoPlayDelegate mAutoPlayDelegate;
    public boolean mAllowUserScrollable = true;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads ViewPager's private tracker, active pointer id and maximum velocity by reflection,
     * computing velocity in pixels per second (units 1000) capped at that maximum; any reflection
     * or lookup failure yields 0.
     */
    private float getXVelocity() {
        float velocity = 0;
        try {
            Field velocityTrackerField = ViewPager.class.getDeclaredField("mVelocityTracker");
            velocityTrackerField.setAccessible(true);
            VelocityTracker mVelocityTracker = (VelocityTracker) velocityTrackerField.get(this);
            int mActivePointerId;
            Field mActivePointerIdField = ViewPager.class.getDeclaredField("mActivePointerId");
            mActivePointerIdField.setAccessible(true);
            mActivePointerId = mActivePointerIdField.getInt(this);
            int mMaximumVelocity;
            Field mMaximumVelocityField = ViewPager.class.getDeclaredField("mMaximumVelocity");
            mMaximumVelocityField.setAccessible(true);
            mMaximumVelocity = mMaximumVelocityField.getInt(this);
            mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
            velocity = mVelocityTracker.getXVelocity(mActivePointerId);
        } catch (Exception ignore) {
        }
        return velocity;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled neither touch method consumes events, so the pager never starts
        // a drag.
        if (!mAllowUserScrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mAllowUserScrollable) {
            return false;
        } else {
            if (mAutoPlayDelegate != null) {
                // Up and cancel bypass ViewPager's own release handling entirely and return false;
                // the delegate receives the fling velocity and decides where to settle.
                if (ev.getAction() == MotionEvent.ACTION_CANCEL
                        || ev.getAction() == MotionEvent.ACTION_UP) {
                    mAutoPlayDelegate.handleAutoPlayActionUpOrCancel(getXVelocity());
                    return false;
                }
            }
            return super.onTouchEvent(ev);
        }
    }

    public void setAutoPlayDelegate(AutoPlayDelegate delegate) {
        mAutoPlayDelegate = delegate;
    }

    public void setBannerCurrentItemInternal(int position, boolean smoothScroll) {
        try {
            Class<?>[] argsTypes = {int.class, boolean.class, boolean.class};
            Method method = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", argsTypes);
            method.setAccessible(true);
            // The third boolean argument is passed as true, and an invalidate is posted so the
            // scroll animation advances on the next frame.
            method.invoke(this, position, smoothScroll, true);
            ViewCompat.postInvalidateOnAnimation(this);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    public void setPageChangeDuration(int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Replaces ViewPager's scroller so later page changes use the given duration; on
            // failure the stack trace is printed and the original scroller stays.
            BannerScroller scroller = new BannerScroller(getContext(), duration);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        mAllowUserScrollable = allowUserScrollable;
    }

    public interface AutoPlayDelegate {
        void handleAutoPlayActionUpOrCancel(float xVelocity);
    }
}
