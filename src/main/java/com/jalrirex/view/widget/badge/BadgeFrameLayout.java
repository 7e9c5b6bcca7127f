package com.jalrirex.view.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 带数字角标的容器：数量大于 0 时在右上角画出角标
 */
public class BadgeFrameLayout extends FrameLayout {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeCount;
    //文字角标（如购物车数量），有则优先显示
    private String badgeText;

    public BadgeFrameLayout(Context context) {
        this(context, null);
    }

    public BadgeFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 9);
    }

    public void setBadgeCount(int count) {
        badgeCount = Math.max(count, 0);
        invalidate();
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (badgeCount > 0 || badgeText != null) {
            float radius = getResources().getDisplayMetrics().density * 7;
            canvas.drawCircle(getWidth() - radius, radius, radius, badgePaint);
            String text = badgeText != null ? badgeText : (badgeCount > 99 ? "99+" : String.valueOf(badgeCount));
            canvas.drawText(text, getWidth() - radius, radius - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    public void showBadge(String text) {
        badgeText = text;
        invalidate();
    }

    public void hideBadge() {
        badgeText = null;
        badgeCount = 0;
        invalidate();
    }

    public String getBadgeText() {
        return badgeText;
    }
}
