package com.jalrirex.framework.remote;

import android.content.Context;

/**
 * 接口请求观察者（见 {@link ResultSubscriber}）
 */
public class ResultObserver<T> extends ResultSubscriber<T> {

    public ResultObserver() {
        super();
    }

    public ResultObserver(Context context) {
        super(context);
    }

    public ResultObserver(Context context, boolean showTip) {
        super(context, showTip);
    }
}
