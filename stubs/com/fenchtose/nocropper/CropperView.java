package com.fenchtose.nocropper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plain stand-in for NoCropper's CropperView (com.fenchtose.nocropper, not served by Maven Central): shows the
 * photo either cropped to fill the square (cropToCenter) or whole inside it (fitToCenter); no gestures.
 */
public class CropperView extends AppCompatImageView {

    public CropperView(Context context) {
        this(context, null);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void cropToCenter() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void fitToCenter() {
        setScaleType(ScaleType.FIT_CENTER);
    }
}
