package com.jalrirex.util;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * 图标动画用的图片变换
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * 以 (pivotX, pivotY) 为中心把图片转 degrees 度（点赞图标的摇动）
     */
    public static Drawable rotate(Drawable drawable, float degrees, float pivotX, float pivotY) {
        Drawable rotated = new LayerDrawable(new Drawable[]{drawable}) {
            @Override
            public void draw(Canvas canvas) {
                int save = canvas.save();
                canvas.rotate(degrees, getBounds().left + pivotX, getBounds().top + pivotY);
                super.draw(canvas);
                canvas.restoreToCount(save);
            }
        };
        rotated.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return rotated;
    }
}
