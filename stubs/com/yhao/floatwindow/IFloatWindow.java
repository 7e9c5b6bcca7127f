package com.yhao.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for yhao FloatWindow's IFloatWindow: the built window; show()/hide() toggle its view.
 */
public class IFloatWindow {

    private final FloatWindow.Builder builder;
    private boolean added;

    IFloatWindow(FloatWindow.Builder builder) {
        this.builder = builder;
    }

    /** the view goes into the WindowManager once the overlay permission is there */
    void attach() {
        PermissionListener listener = builder.permissionListener;
        if (!builder.canDrawOverlays()) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        windowManager().addView(builder.view, builder.layoutParams());
        added = true;
        if (listener != null) {
            listener.onSuccess();
        }
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onPositionUpdate(builder.x, builder.y);
        }
    }

    public void show() {
        if (!added) {
            return;
        }
        builder.view.setVisibility(View.VISIBLE);
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onShow();
        }
    }

    public void hide() {
        if (!added) {
            return;
        }
        builder.view.setVisibility(View.INVISIBLE);
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onHide();
        }
    }

    public View getView() {
        return builder.view;
    }

    void dismiss() {
        if (added) {
            windowManager().removeView(builder.view);
            added = false;
        }
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onDismiss();
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
    }
}
