package com.jalrirex.framework.module.geshop.nativepage;

import android.view.ViewGroup;

import com.jalrirex.bean.product.AdapterBean;

/**
 * 列表绑定导航、筛选组件时由监听者填充其内容(列表中与吸顶处共用)
 */
public interface OnComponentBindListener {
    void onBind(ViewGroup layout, boolean inList, AdapterBean item);
}
