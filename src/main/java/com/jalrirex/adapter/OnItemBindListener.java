package com.jalrirex.adapter;

/**
 * 列表项绑定时回调（分类页的广告坑位用它做曝光埋点）
 */
public interface OnItemBindListener<T> {
    void onItemBind(T item);
}
