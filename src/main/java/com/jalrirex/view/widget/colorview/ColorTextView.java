/*
 * Checkable text view that hands its color drawing and corner radius to a ColorViewHelper, the
 * same way ColorImageView does. Here the checked state, not the selected state, is mirrored into
 * the helper's selected flag, so the helper's selected styling follows setChecked. The helper
 * draws after the text, with its enabled or disabled variant chosen by isEnabled, and gets size
 * updates from onSizeChanged.
 */
package com.jalrirex.view.widget.colorview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.jalrirex.view.widget.colorview.ColorViewHelper;

public class ColorTextView extends AppCompatCheckedTextView {

    public final ColorViewHelper colorHelper;

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHelper = new ColorViewHelper(this, context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The text is drawn first so the helper's overlay is painted over it.
        super.onDraw(canvas);
        if (isEnabled()) {
            colorHelper.drawEnabled(canvas);
        } else {
            colorHelper.drawDisabled(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        colorHelper.onSizeChanged(w, h);
    }

    @Override
    public boolean isChecked() {
        // The checked state stays with the base class; the helper holds only a copy that
        // setChecked keeps in sync.
        return super.isChecked();
    }

    // The helper is still null while the super constructor runs
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (colorHelper != null) {
            colorHelper.setSelected(checked);
        }
    }

    public void setRadius(int radius) {
        colorHelper.setRadius((float) radius);
    }

    public void setSelectedColor(@ColorInt int selectedColor) {
        colorHelper.setSelectedColor(selectedColor);
    }

    public void setNoSelectedColor(@ColorInt int noSelectedColor) {
        colorHelper.setNoSelectedColor(noSelectedColor);
    }
}
