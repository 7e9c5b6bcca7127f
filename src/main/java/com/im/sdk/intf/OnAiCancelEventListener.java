/*
 * Listener that receives a key-value query map when a cancel event occurs.
 */
package com.im.sdk.intf;

import java.util.HashMap;

public interface OnAiCancelEventListener {
    void onCancelEvent(HashMap<String, Object> query);
}
