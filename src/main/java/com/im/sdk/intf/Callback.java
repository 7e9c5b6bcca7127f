/*
 * Single callback for socket results: event type, error or null, payload.
 */
package com.im.sdk.intf;

public interface Callback {
    void call(int type, Exception e, Object... args);
}
