package com.jalrirex.util;

import android.view.View;

import butterknife.internal.Utils;

/**
 * _ViewBinding 类查找控件的工具（同 ButterKnife 的 Utils.findRequiredViewAsType）。
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    /** 取 source 中 id 的控件并转为 cls，缺少时抛出带 who 说明的异常 */
    public static <T> T getViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
