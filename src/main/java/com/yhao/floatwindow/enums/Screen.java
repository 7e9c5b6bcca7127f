/*
 * Selects which screen dimension, width or height, a value refers to.
 */
package com.yhao.floatwindow.enums;

public enum  Screen {
    /**
     * 屏幕宽度
     */
    WIDTH,
    /**
     * 屏幕高度
     */
    HEIGHT,
}
