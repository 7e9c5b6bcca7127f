package com.jalrirex.framework.remote.config;

import android.content.Context;

import com.jalrirex.framework.remote.RequestObserver;

/**
 * 接口回调: 结果到 onResult, 出错时按 showTip 提示
 */
public class ApiCallback<T> extends RequestObserver<T> {

    public ApiCallback() {
        super();
    }

    public ApiCallback(Context context, boolean showTip) {
        super(context, showTip);
    }
}
