package com.valvato.hqpay.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按上下文加载布局
 */
public class ViewInflater {

    private final LayoutInflater inflater;

    public ViewInflater(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public View inflate(int layoutResId, ViewGroup parent) {
        return inflater.inflate(layoutResId, parent);
    }

    public View inflate(int layoutResId, ViewGroup parent, boolean attachToRoot) {
        return inflater.inflate(layoutResId, parent, attachToRoot);
    }
}
