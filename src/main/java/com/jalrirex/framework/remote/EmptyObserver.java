package com.jalrirex.framework.remote;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 中转观察者：把上游的结果交给下游观察者（类型相同时原样转交，子类可在 onNext 里转换后调用 onResult），
 * 错误与完成也转交下游；没有下游时只消费结果
 */
public class EmptyObserver<T, R> implements io.reactivex.Observer<T>, io.reactivex.rxjava3.core.Observer<T>, Subscriber<T> {
    private final ResultSubscriber<R> downstream;

    public EmptyObserver() {
        this(null);
    }

    public EmptyObserver(ResultSubscriber<R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (downstream != null) {
            downstream.onNext((R) t);
        }
    }

    /** 把转换后的结果交给下游 */
    public void onResult(R result) {
        if (downstream != null) {
            downstream.onNext(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (downstream != null) {
            downstream.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (downstream != null) {
            downstream.onComplete();
        }
    }
}
