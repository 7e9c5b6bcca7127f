package com.jalrirex.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带下拉指示箭头的文字（分类、排序入口）：选中（展开）时箭头朝上
 */
public class RotateIndicatorTextView extends AppCompatTextView {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path indicator = new Path();

    public RotateIndicatorTextView(Context context) {
        this(context, null);
    }

    public RotateIndicatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd() + size, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = 4 * getResources().getDisplayMetrics().density;
        float cx = getWidth() - getPaddingEnd() + 2 * half;
        float cy = getHeight() / 2f;
        indicator.reset();
        if (isSelected()) {
            indicator.moveTo(cx - half, cy + half / 2);
            indicator.lineTo(cx + half, cy + half / 2);
            indicator.lineTo(cx, cy - half / 2);
        } else {
            indicator.moveTo(cx - half, cy - half / 2);
            indicator.lineTo(cx + half, cy - half / 2);
            indicator.lineTo(cx, cy + half / 2);
        }
        indicator.close();
        indicatorPaint.setColor(getCurrentTextColor());
        canvas.drawPath(indicator, indicatorPaint);
    }

    /** 箭头朝上（展开）或朝下 */
    public void setRotated(boolean rotated) {
        setSelected(rotated);
        invalidate();
    }
}
