package com.jalrirex.util;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 让 Rx 请求随页面生命周期结束：用于 {@code .as(AutoDisposeHelper.bind(owner))}，
 * 页面销毁（ON_DESTROY）时取消订阅；owner 为 null 时不绑定。
 */
public final class AutoDisposeHelper {

    private AutoDisposeHelper() {
    }

    /** 绑定到 owner 的生命周期，销毁时结束 */
    public static <T> LifecycleConverter<T> bind(@Nullable LifecycleOwner owner) {
        return new LifecycleConverter<>(owner);
    }

    /** 与 {@link #bind(LifecycleOwner)} 相同 */
    public static <T> LifecycleConverter<T> bindLifecycle(@Nullable LifecycleOwner owner) {
        return bind(owner);
    }

    public static final class LifecycleConverter<T> implements ObservableConverter<T, Observable<T>>, FlowableConverter<T, Flowable<T>> {
        private final LifecycleOwner owner;

        LifecycleConverter(@Nullable LifecycleOwner owner) {
            this.owner = owner;
        }

        /** 页面销毁时发出一次的信号 */
        private Observable<Object> destroyed() {
            Lifecycle lifecycle = owner.getLifecycle();
            return Observable.create(emitter -> {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(Boolean.TRUE);
                    return;
                }
                LifecycleEventObserver observer = (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        emitter.onNext(Boolean.TRUE);
                    }
                };
                lifecycle.addObserver(observer);
                emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
            }).subscribeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<T> apply(Observable<T> upstream) {
            return owner == null ? upstream : upstream.takeUntil(destroyed());
        }

        @Override
        public Flowable<T> apply(Flowable<T> upstream) {
            return owner == null ? upstream : upstream.takeUntil(destroyed().toFlowable(BackpressureStrategy.LATEST));
        }
    }
}
