/*
 * Runs a Callable on the RxJava io scheduler and delivers its result on the Android main thread.
 * The result goes to a SafeSubscriber that wraps the caller's observer or subscriber. Three
 * variants are built on Observable.defer, Flowable.fromCallable and Observable.fromCallable. Each
 * one-argument overload passes null as the listener.
 */
package com.im.sdk.utils;

import androidx.annotation.NonNull;

import com.im.sdk.log.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import org.reactivestreams.Subscriber;

/**
 * @Description: RxJava工具类
 */

public class RxJavaUtil {

    public static Observable toObservable(Object object) {
        // A null value becomes an empty Observable, because RxJava 2 does not allow null items.
        return justOrEmpty(object);
    }

    private static <T> Observable<T> justOrEmpty(T object) {
        if (object != null) {
            return Observable.just(object);
        } else {
            return Observable.empty();
        }
    }

    public static <T> void deferCallable(Callable<T> callable){
        // Fire-and-forget form: null is handed to SafeSubscriber as the observer.
        deferCallable(callable, null);
    }

    public static <T> void flowableCallable(Callable<T> callable){
        flowableCallable(callable, null);
    }

    public static <T> void observerCallable(Callable<T> callable){
        observerCallable(callable, null);
    }

    public static <T> void deferCallable(final Callable<T> callable, Observer<T> subscriber) {
        // defer calls the callable only at subscription time, so it runs on the io thread; a null
        // result completes with no item instead of an error.
        Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() throws Exception {

                LogUtil.d("TestRxJava>>>mainThread:"+ImUtils.isMainThread());
        return toObservable(callable.call());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeSubscriber(subscriber));
    }

    public static <T> void flowableCallable(final Callable<T> callable , Subscriber<T> subscriber) {
        Flowable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeSubscriber(subscriber));
    }

    public static <T> void observerCallable(final Callable<T> callable, @NonNull Observer<T> observer) {
        // A null return from the callable ends in an error signal under RxJava 2's fromCallable
        // rules.
        Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeSubscriber(observer));
    }
}
