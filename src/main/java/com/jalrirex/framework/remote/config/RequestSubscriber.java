package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.ResultSubscriber;

/**
 * 转发给回调的订阅者：结果与错误交给传入的 {@link ApiCallback}
 *
 * @param <T> 流中的结果
 * @param <R> 回调接收的结果
 */
public class RequestSubscriber<T extends R, R> extends ResultSubscriber<T> {

    private final ApiCallback<R> callback;

    public RequestSubscriber(ApiCallback<R> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
