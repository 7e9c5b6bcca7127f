package com.jalrirex.util;

/**
 * 数值变化的回调
 */
public interface ValueChangeListener<T> {
    void onValueChange(T oldValue, T newValue);
}
