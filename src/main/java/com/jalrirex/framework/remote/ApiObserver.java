package com.jalrirex.framework.remote;

import android.content.Context;

/**
 * 接口请求观察者（见 {@link ResultSubscriber}）
 */
public class ApiObserver<T> extends ResultSubscriber<T> {

    public ApiObserver() {
        super();
    }

    public ApiObserver(Context context) {
        super(context);
    }

    public ApiObserver(Context context, boolean showTip) {
        super(context, showTip);
    }
}
