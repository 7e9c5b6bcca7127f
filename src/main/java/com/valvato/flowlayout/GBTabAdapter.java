package com.valvato.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollableTabView 的数据适配器：每个数据项创建一个标签 View
 */
public abstract class GBTabAdapter<T> {
    private final List<T> data;

    public GBTabAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View createTabView(ViewGroup parent, int position, T t);
}
