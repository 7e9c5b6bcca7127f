package com.luck.picture.lib.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for PictureSelector's com.luck.picture.lib.tools.ScreenUtils (the picker library is not served):
 * the two screen helpers the chat SDK calls, doing the real conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** dp to px, rounded */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** screen width in px */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
