package com.jalrirex.util;

import android.graphics.Bitmap;

/**
 * 保存图片前的处理
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** 保存为 JPEG 前转成 ARGB_8888（其他格式的图片先复制一份） */
    public static Bitmap prepareForSave(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
