package com.fz.compoundtext;

/**
 * TextView 四周图标的位置（按相对方向：START/END 随 RTL 翻转）。
 */
public enum DrawablePosition {
    START, TOP, END, BOTTOM
}
