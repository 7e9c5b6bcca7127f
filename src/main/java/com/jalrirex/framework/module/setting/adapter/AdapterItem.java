package com.jalrirex.framework.module.setting.adapter;

/**
 * 列表的一项：type 为行的类型，value 为数据
 */
public class AdapterItem<T> {
    public int type;
    public T value;
}
