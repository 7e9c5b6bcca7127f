package com.jalrirex.framework.remote;

import android.content.Context;

/**
 * 接口请求观察者（见 {@link ResultSubscriber}）
 */
public class ApiSubscriber<T> extends ResultSubscriber<T> {

    public ApiSubscriber() {
        super();
    }

    public ApiSubscriber(Context context) {
        super(context);
    }

    public ApiSubscriber(Context context, boolean showTip) {
        super(context, showTip);
    }
}
