package com.jalrirex.framework.remote;

import android.content.Context;

/**
 * 接口请求观察者（见 {@link ResultSubscriber}）
 */
public class RequestObserver<T> extends ResultObserver<T> {

    public RequestObserver() {
        super();
    }

    public RequestObserver(Context context) {
        super(context);
    }

    public RequestObserver(Context context, boolean showTip) {
        super(context, showTip);
    }
}
