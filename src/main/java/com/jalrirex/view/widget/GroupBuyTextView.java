package com.jalrirex.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 商品详情页的拼团入口：贴在屏幕边上，列表上滑时收起（大部分移出屏幕），下滑时展开
 */
public class GroupBuyTextView extends AppCompatTextView {
    private static final float COLLAPSED_PART = 0.7f;
    private boolean collapsed;

    public GroupBuyTextView(Context context) {
        super(context);
    }

    public GroupBuyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupBuyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void collapse() {
        if (!collapsed) {
            collapsed = true;
            animate().translationX(getWidth() * COLLAPSED_PART).setDuration(200).start();
        }
    }

    public void expand() {
        if (collapsed) {
            collapsed = false;
            animate().translationX(0f).setDuration(200).start();
        }
    }
}
