package com.jalrirex.framework.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把请求与页面生命周期绑定：页面销毁（ON_DESTROY）时结束上游，观察者不再收到结果。
 * 用法：flowable.as(AutoDisposeHelper.bindLifecycle(owner)).subscribe(observer)，RxJava2 / RxJava3 均可。
 */
public final class AutoDisposeHelper {

    private AutoDisposeHelper() {
    }

    public static <T> LifecycleConverter<T> bindLifecycle(LifecycleOwner owner) {
        return new LifecycleConverter<>(owner);
    }

    public static <T> LifecycleConverter<T> bind(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static final class LifecycleConverter<T> implements
            io.reactivex.rxjava3.core.FlowableConverter<T, io.reactivex.rxjava3.core.Flowable<T>>,
            io.reactivex.rxjava3.core.ObservableConverter<T, io.reactivex.rxjava3.core.Observable<T>>,
            io.reactivex.FlowableConverter<T, io.reactivex.Flowable<T>>,
            io.reactivex.ObservableConverter<T, io.reactivex.Observable<T>> {

        private final io.reactivex.rxjava3.subjects.CompletableSubject destroyed3 = io.reactivex.rxjava3.subjects.CompletableSubject.create();
        private final io.reactivex.subjects.CompletableSubject destroyed2 = io.reactivex.subjects.CompletableSubject.create();

        LifecycleConverter(LifecycleOwner owner) {
            if (owner == null) {
                return;
            }
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                finish();
                return;
            }
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        finish();
                    }
                }
            });
        }

        private void finish() {
            destroyed3.onComplete();
            destroyed2.onComplete();
        }

        @Override
        public io.reactivex.rxjava3.core.Flowable<T> apply(io.reactivex.rxjava3.core.Flowable<T> upstream) {
            return upstream.takeUntil(destroyed3.toFlowable());
        }

        @Override
        public io.reactivex.rxjava3.core.Observable<T> apply(io.reactivex.rxjava3.core.Observable<T> upstream) {
            return upstream.takeUntil(destroyed3.toObservable());
        }

        @Override
        public io.reactivex.Flowable<T> apply(io.reactivex.Flowable<T> upstream) {
            return upstream.takeUntil(destroyed2.toFlowable());
        }

        @Override
        public io.reactivex.Observable<T> apply(io.reactivex.Observable<T> upstream) {
            return upstream.takeUntil(destroyed2.toObservable());
        }
    }
}
