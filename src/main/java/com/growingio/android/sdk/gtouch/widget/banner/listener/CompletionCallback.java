/*
 * Generic callback reporting either a result or an error code with a message.
 */
package com.growingio.android.sdk.gtouch.widget.banner.listener;

public interface CompletionCallback<T> {

    void onSuccess(T bannerData);

    void onFailed(int errorCode, String errMsg);
}
