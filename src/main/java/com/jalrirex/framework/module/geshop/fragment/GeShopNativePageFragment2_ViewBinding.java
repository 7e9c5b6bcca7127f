/*
 * Connects and disconnects the fragment's sticky navigation view: the constructor finds
 * shc_navigation in the given view, requiring a StickyHeadContainer, and keeps the fragment as
 * target. unbind nulls both the field and the target, so a second call throws
 * IllegalStateException.
 */
package com.jalrirex.framework.module.geshop.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrirex.R;
import com.jalrirex.framework.module.geshop.sticky.StickyHeadContainer;

public class GeShopNativePageFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; its null state marks the bindings as
     * cleared.
     */
    public GeShopNativePageFragment2 target;

    @UiThread
    public GeShopNativePageFragment2_ViewBinding(GeShopNativePageFragment2 geShopNativePageFragment2, View view) {
        this.target = geShopNativePageFragment2;
        geShopNativePageFragment2.shcNavigation = Utils.findRequiredViewAsType(view, R.id.shc_navigation, "field 'shcNavigation'", StickyHeadContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GeShopNativePageFragment2 geShopNativePageFragment2 = this.target;
        if (geShopNativePageFragment2 != null) {
            this.target = null;
            geShopNativePageFragment2.shcNavigation = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
