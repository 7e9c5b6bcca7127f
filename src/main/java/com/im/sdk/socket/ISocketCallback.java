/*
 * Receives an event id, an error or null, and the payload.
 */
package com.im.sdk.socket;

public interface ISocketCallback {
    void callback(int eventId, Exception status, Object... args);
}
