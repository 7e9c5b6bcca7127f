package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yhao.floatwindow.enums.MoveType;
import com.yhao.floatwindow.enums.Screen;

/**
 * Stand-in for yhao's FloatWindow library (com.github.yhaolpz:FloatWindow, not served by the registry):
 * one floating window over the app, as the live rooms use it. build() checks the overlay permission
 * (Settings.canDrawOverlays), adds the view to the application's WindowManager at the given size and
 * position and tells the PermissionListener (onSuccess), or tells it onFail and adds nothing;
 * show()/hide() toggle the view's visibility, destroy() removes it. No dragging (a plain stand-in).
 */
public class FloatWindow {

    private static IFloatWindow floatWindow;

    private FloatWindow() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** the window built last, or null once destroyed */
    public static IFloatWindow get() {
        return floatWindow;
    }

    public static void destroy() {
        if (floatWindow != null) {
            floatWindow.dismiss();
            floatWindow = null;
        }
    }

    public static class Builder {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        MoveType moveType = MoveType.SLIDE;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        /** y as a ratio of the screen's width or height */
        public Builder setY(Screen screen, float ratio) {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.y = (int) ((screen == Screen.WIDTH ? metrics.widthPixels : metrics.heightPixels) * ratio);
            return this;
        }

        public Builder setMoveType(MoveType moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            if (floatWindow != null) {
                throw new IllegalArgumentException("FloatWindow has been created!");
            }
            floatWindow = new IFloatWindow(this);
            floatWindow.attach();
        }

        boolean canDrawOverlays() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }

        WindowManager.LayoutParams layoutParams() {
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = x;
            params.y = y;
            return params;
        }
    }
}
