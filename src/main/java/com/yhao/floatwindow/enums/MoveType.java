/*
 * Lists the position modes a movable window can take, from a fixed spot to edge-relative
 * positions.
 */
package com.yhao.floatwindow.enums;

public enum  MoveType {
    /**
     * 固定位置
     */
    FIXED,
    /**
     * 无效位置，如目前的位置离左边(右边)距离比右边(左边)近时，则以左边(右边)为无效位置。
     */
    INACTIVE,
    /**
     * 有效位置
     */
    ACTIVE,
    SLIDE,
    /**
     * 离初始位置最近的边的中心点
     */
    BACK
}
