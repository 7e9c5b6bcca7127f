package com.im.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可旋转的箭头：收起时转 180°，展开时转回
 */
public class RotateImageView extends AppCompatImageView {

    private static final long DURATION = 300;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRotated(boolean rotated) {
        animate().rotation(rotated ? 180f : 0f).setDuration(DURATION).start();
    }
}
