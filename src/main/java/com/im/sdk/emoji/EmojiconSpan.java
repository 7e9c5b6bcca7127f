package com.im.sdk.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

/**
 * 把一个表情字符画成表情图的 Span（大小 emojiSize，按文字大小居中）
 */
public class EmojiconSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int resourceId;
    private final int size;
    private final int textSize;
    private int top;
    private Drawable drawable;

    public EmojiconSpan(Context context, int resourceId, int size, int alignment, int textSize) {
        super(alignment);
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
        this.textSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                drawable = ContextCompat.getDrawable(context, resourceId);
                int height = size;
                int intrinsicHeight = drawable.getIntrinsicHeight();
                int width = intrinsicHeight > 0 ? height * drawable.getIntrinsicWidth() / intrinsicHeight : height;
                top = (textSize - height) / 2;
                drawable.setBounds(0, top, width, top + height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        canvas.save();
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = top + ((bottom - top) / 2) - ((d.getBounds().bottom - d.getBounds().top) / 2) - this.top;
        }
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
