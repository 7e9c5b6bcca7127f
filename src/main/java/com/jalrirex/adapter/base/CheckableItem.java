package com.jalrirex.adapter.base;

/**
 * 可勾选的列表项
 */
public interface CheckableItem {
    boolean isChecked();
}
