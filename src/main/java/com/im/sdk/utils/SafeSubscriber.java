/*
 * Wraps either a Reactive Streams Subscriber, in a StrictSubscriber, or an RxJava Observer, in a
 * SafeObserver, and forwards each onSubscribe, onNext, onError and onComplete signal to whichever
 * wrapper was built, logging every call. The constructor chosen fixes which upstream holder
 * exists: subscriptionRef for the Subscriber and no-argument forms, disposableRef for the Observer
 * form, with the other left null. onSubscribe stores the upstream handle once and then asks for an
 * unbounded amount, while dispose, cancel and isDisposed act on whichever holder is present.
 */
package com.im.sdk.utils;

import com.im.sdk.log.LogUtil;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscribers.StrictSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.observers.SafeObserver;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SafeSubscriber<T> implements FlowableSubscriber<T>, Observer<T>, Disposable, Subscriber<T>, Subscription {

    /**
     * Set only by the Subscriber constructor; when both wrappers are null, as after the
     * no-argument constructor, signals are only logged.
     */
    public StrictSubscriber<T> strictSubscriber = null;

    public SafeObserver<T> safeObserver = null;

    /**
     * Set by onSubscribe(Subscription) before the subscription is stored; until then request
     * ignores every call.
     */
    public boolean subscribed = false;

    /**
     * After any constructor exactly one of these two holders is non-null, and dispose and
     * isDisposed test them for null to tell the mode.
     */
    public AtomicReference<Subscription> subscriptionRef;
    public AtomicReference<Disposable> disposableRef;

    public SafeSubscriber(Subscriber<T> subscriber) {
        if (null != subscriber) {
            this.strictSubscriber = new StrictSubscriber<>(subscriber);
        }
        this.subscriptionRef = new AtomicReference<Subscription>();
        this.disposableRef = null;
    }

    public SafeSubscriber(Observer<T> observer) {
        if (null != observer) {
            this.safeObserver = new SafeObserver<>(observer);
        }
        this.disposableRef = new AtomicReference<Disposable>();
        this.subscriptionRef = null;
    }

    public SafeSubscriber() {
        this.subscriptionRef = new AtomicReference<>();
    }

    public void requestUnbounded() {
        LogUtil.d("SafeSubscriber>>>onStart>>>");
        // Long.MAX_VALUE is the Reactive Streams value for no backpressure limit; in Observer mode
        // request finds subscriptionRef null and does nothing.
        request(Long.MAX_VALUE);
    }

    @Override
    public final void cancel() {
        LogUtil.d("SafeSubscriber>>>cancel>>>");
        dispose();
    }

    @Override
    public final void dispose() {
        LogUtil.d("SafeSubscriber>>>dispose>>>");
        if (null != this.subscriptionRef) {
            SubscriptionHelper.cancel(this.subscriptionRef);
        }
        if (null != this.disposableRef) {
            DisposableHelper.dispose(this.disposableRef);
        }
    }

    @Override
    public final boolean isDisposed() {
        LogUtil.d("SafeSubscriber>>>isDisposed>>>");
        if (null != this.subscriptionRef) {
            // Reports the state of the first non-null holder by comparing it with the shared
            // cancelled or disposed marker that dispose swaps in.
            return this.subscriptionRef.get() == SubscriptionHelper.CANCELLED;
        } else if (null != this.disposableRef) {
            return this.disposableRef.get() == DisposableHelper.DISPOSED;
        }
        return false;
    }

    @Override
    public void onComplete() {
        LogUtil.d("SafeSubscriber>>>onComplete>>>");
        if (null != this.strictSubscriber) {
            this.strictSubscriber.onComplete();
        } else if (null != this.safeObserver) {
            this.safeObserver.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        LogUtil.d("SafeSubscriber>>>onError>>>e:" + t);
        t.printStackTrace();
        if (null != this.strictSubscriber) {
            this.strictSubscriber.onError(t);
        } else if (null != this.safeObserver) {
            this.safeObserver.onError(t);
        }
        onComplete();
    }

    @Override
    public void onNext(T t) {
        LogUtil.d("SafeSubscriber>>>onNext>>>t:" + t);
        if (null != this.strictSubscriber) {
            this.strictSubscriber.onNext(t);
        } else if (null != this.safeObserver) {
            this.safeObserver.onNext(t);
        }
    }

    @Override
    public final void onSubscribe(Subscription s) {
        LogUtil.d("SafeSubscriber>>>onSubscribe>>>s:" + s);
        this.subscribed = true;
        if (null != this.subscriptionRef) {
            // setOnce returns false when a subscription is already stored, so the unbounded
            // request is made only for the first one.
            if (EndConsumerHelper.setOnce(this.subscriptionRef, s, getClass())) {
                requestUnbounded();
            }
        }
        if (null != this.strictSubscriber) {
            this.strictSubscriber.onSubscribe(s);
        }
    }

    @Override
    public final void request(long n) {
        LogUtil.d("SafeSubscriber>>>request>>>n:" + n);
        if (null != this.subscriptionRef) {
            if (this.subscribed) {
                // subscribed is set before setOnce runs, so on the first onSubscribe the
                // subscription is already stored when requestUnbounded reaches here.
                this.subscriptionRef.get().request(n);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        LogUtil.d("SafeSubscriber>>>onSubscribe>>>d:" + d);
        if (null != this.disposableRef) {
            if (EndConsumerHelper.setOnce(this.disposableRef, d, getClass())) {
                // This call only logs, because request acts solely on subscriptionRef, which is
                // null in Observer mode.
                requestUnbounded();
            }
        }
        if (null != this.safeObserver) {
            this.safeObserver.onSubscribe(d);
        }
    }
}
