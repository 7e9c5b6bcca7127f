package com.fz.compoundtext;

/**
 * 接收 TextView 四周图标点击。
 */
public interface DrawableClickTarget {
    void onDrawableClick(DrawablePosition position);
}
