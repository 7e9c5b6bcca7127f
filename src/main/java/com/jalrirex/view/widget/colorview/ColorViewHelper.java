package com.jalrirex.view.widget.colorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

import com.jalrirex.R;

/**
 * 颜色选择块（ColorImageView / ColorTextView）的边框绘制：
 * 选中时画选中色边框，未选中时画未选中色边框；不可用时再画一条斜线表示不可选。
 */
public class ColorViewHelper {

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean selected;
    private float radius;
    private float strokeWidth;
    @ColorInt
    private int selectedColor;
    @ColorInt
    private int noSelectedColor;

    public ColorViewHelper(View view, Context context, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorView, defStyleAttr, 0);
        selectedColor = a.getColor(R.styleable.ColorView_cv_selectedColor, Color.BLACK);
        noSelectedColor = a.getColor(R.styleable.ColorView_cv_noSelectedColor, Color.parseColor("#FFDDDDDD"));
        radius = a.getDimension(R.styleable.ColorView_cv_radius, 0f);
        strokeWidth = a.getDimension(R.styleable.ColorView_cv_strokeWidth, density);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        onSizeChanged(view.getWidth(), view.getHeight());
    }

    public void onSizeChanged(int w, int h) {
        float half = strokeWidth / 2f;
        rect.set(half, half, w - half, h - half);
    }

    /** 当前边框颜色 */
    @ColorInt
    public int getBorderColor() {
        return selected ? selectedColor : noSelectedColor;
    }

    public void drawEnabled(Canvas canvas) {
        paint.setColor(getBorderColor());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    public void drawDisabled(Canvas canvas) {
        paint.setColor(noSelectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 不可选：左下到右上一条斜线
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.top, paint);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        view.invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        view.invalidate();
    }

    public void setSelectedColor(@ColorInt int selectedColor) {
        this.selectedColor = selectedColor;
        view.invalidate();
    }

    public void setNoSelectedColor(@ColorInt int noSelectedColor) {
        this.noSelectedColor = noSelectedColor;
        view.invalidate();
    }
}
