package com.jalrirex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 屏幕工具：截取当前页面
 */
public final class ScreenUtil {

    /** 把页面的视图画成图片，视图还没有大小时返回 null */
    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // issue 14 / 14L: 屏幕宽高（直播间的播放器、弹出商品、小窗按它们算尺寸）
    public static int getScreenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // issue 14 / 14Z: Zego 直播间的全屏（横屏）与退出全屏（竖屏），系统是否开着自动旋转
    public static void setFullScreen(android.app.Activity activity, boolean fullScreen) {
        if (activity != null) {
            activity.setRequestedOrientation(fullScreen ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static boolean isAutoRotate(android.app.Activity activity) {
        return android.provider.Settings.System.getInt(activity.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
