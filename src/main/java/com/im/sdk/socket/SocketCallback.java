/*
 * Adapts a Callback to ISocketCallback: callback passes the event id, error and arguments
 * unchanged through invoke to delegate.call.
 */
package com.im.sdk.socket;

import com.im.sdk.intf.Callback;

public class SocketCallback implements ISocketCallback {
    public final Callback delegate;

    public SocketCallback(Callback delegate) {
        this.delegate = delegate;
    }

    public void invoke(int eventId, Exception status, Object... value) {
        delegate.call(eventId, status, value);
    }

    @Override
    public void callback(int eventId, Exception status, Object... value) {
        invoke(eventId, status, value);
    }
}
