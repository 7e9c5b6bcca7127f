/*
 * Swallows repeat clicks: the static enabled flag is shared by every instance, so after one
 * handled click all others are ignored until the posted ENABLE_AGAIN runs on the view's message
 * queue.
 */
package com.growingio.android.sdk.gtouch.widget.banner;

import android.view.View;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    public static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };
    // 点击的开关
    public static boolean enabled = true;

    @Override
    public void onClick(View v) {
        // The flag is cleared before onNoDoubleClick runs, so clicks dispatched during or right
        // after it are dropped.
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
