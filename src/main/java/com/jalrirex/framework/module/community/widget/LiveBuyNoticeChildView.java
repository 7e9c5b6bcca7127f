/*
 * A single purchase notice: white text over a custom-drawn background, with an icon that overhangs
 * the background's top-right corner. Padding reserves 12 dp above the text and 46 dp to its right
 * for that overhang. onDraw paints the background, then the text, then the icon on top.
 */
package com.jalrirex.framework.module.community.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrirex.util.DensityUtils;

public class LiveBuyNoticeChildView extends AppCompatTextView {
    /**
     * Height of the band above the background that only the icon occupies.
     */
    public final int topOffset = DensityUtils.dpToPx(12);
    public final int rightInset = DensityUtils.dpToPx(34);
    public final int rightPadding = DensityUtils.dpToPx(12);

    public Drawable rightDrawable;
    public Drawable leftDrawable;

    public LiveBuyNoticeChildView(Context context) {
        this(context, null);
    }

    public LiveBuyNoticeChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBuyNoticeChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        int verticalPadding = DensityUtils.dpToPx(8);
        int horizontalPadding = DensityUtils.dpToPx(12);
        setPaddingRelative(horizontalPadding, verticalPadding + topOffset, horizontalPadding + rightInset + rightPadding, verticalPadding);
    }

    public void setDrawables(@DrawableRes int bgId, @DrawableRes int rightId) {
        leftDrawable = getResources().getDrawable(bgId);
        rightDrawable = getResources().getDrawable(rightId);
        updateText();
    }

    @Override
    public void onDraw(Canvas canvas) {
        //draw background
        if (leftDrawable != null) {
            // The background starts below the top offset and stops rightInset short of the right
            // edge.
            leftDrawable.setBounds(0, topOffset, getMeasuredWidth() - rightInset, getMeasuredHeight());
            leftDrawable.draw(canvas);
        }

        super.onDraw(canvas);

        if (rightDrawable != null) {
            // The 44×36 dp icon starts 20 dp inside the background's right edge. It therefore ends
            // 10 dp short of the view's right edge and reaches 24 dp down into the background.
            int left = getMeasuredWidth() - rightInset - DensityUtils.dpToPx(20);
            rightDrawable.setBounds(left, 0, left + DensityUtils.dpToPx(44), DensityUtils.dpToPx(36));
            rightDrawable.draw(canvas);
        }

    }

    @SuppressLint("SetTextI18n")
    public void setNoticeText(String nickname, String content) {
        itemName = nickname;
        itemPrice = content;
        updateText();
    }

    public String itemName;
    public String itemPrice;

    public final void updateText() {
        // Nothing is shown until a nickname has been set, so calling setDrawables first writes no
        // text.
        if (itemName == null) {
            return;
        }
        setText(itemName + " " + itemPrice);
    }
}
