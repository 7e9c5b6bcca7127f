package com.jalrirex.framework.widget;

/**
 * 可在选择器（滚轮）中显示的一项
 */
public interface PickerItem {

    /**
     * 选择器中显示的文字
     */
    String getPickerText();
}
