package com.jalrirex.framework.remote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 请求结果观察者的公共实现：可同时订阅 RxJava2 / RxJava3 的 Observable 与 Flowable。
 * onNext 依次交给 onSuccess → onResponse → onResult；出错时 onError，
 * showTip 时以 Toast 提示错误信息。
 */
public abstract class ResultSubscriber<T> implements io.reactivex.Observer<T>, io.reactivex.rxjava3.core.Observer<T>, Subscriber<T> {
    protected final Context context;
    protected final boolean showTip;
    private Object disposable;

    public ResultSubscriber() {
        this(null, false);
    }

    public ResultSubscriber(Context context) {
        this(context, true);
    }

    public ResultSubscriber(Context context, boolean showTip) {
        this.context = context;
        this.showTip = showTip;
    }

    public void onStart() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposable = d;
        onStart();
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        disposable = d;
        onStart();
    }

    @Override
    public void onSubscribe(Subscription s) {
        disposable = s;
        onStart();
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResponse(t);
    }

    public void onResponse(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (showTip && context != null && e != null && !TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }

    /** 取消订阅 */
    public void dispose() {
        Object d = disposable;
        if (d instanceof io.reactivex.disposables.Disposable) {
            ((io.reactivex.disposables.Disposable) d).dispose();
        } else if (d instanceof io.reactivex.rxjava3.disposables.Disposable) {
            ((io.reactivex.rxjava3.disposables.Disposable) d).dispose();
        } else if (d instanceof Subscription) {
            ((Subscription) d).cancel();
        }
    }
}
