/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * An asynchronous result: listeners added before completion run when it completes, listeners added after run at once.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        boolean runNow;
        synchronized (this) {
            runNow = complete;
            if (!runNow) {
                successListeners.add(listener);
            }
        }
        if (runNow && exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        boolean runNow;
        synchronized (this) {
            runNow = complete;
            if (!runNow) {
                failureListeners.add(listener);
            }
        }
        if (runNow && exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public void setResult(T value) {
        List<OnSuccessListener<? super T>> listeners;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            listeners = new ArrayList<>(successListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        for (OnSuccessListener<? super T> listener : listeners) {
            listener.onSuccess(value);
        }
    }

    public void setException(Exception e) {
        List<OnFailureListener> listeners;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            exception = e;
            listeners = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        for (OnFailureListener listener : listeners) {
            listener.onFailure(e);
        }
    }
}
