package com.jalrirex.framework.module.geshop.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表上方的吸顶容器：滚过导航或筛选组件后，在此显示它的一份副本
 */
public class StickyHeadContainer extends FrameLayout {
    private int stickyPosition = -1;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStickyPosition() {
        return stickyPosition;
    }

    public void setStickyPosition(int stickyPosition) {
        this.stickyPosition = stickyPosition;
    }
}
