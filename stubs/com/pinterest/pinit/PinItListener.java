package com.pinterest.pinit;

/**
 * Stand-in for the Pinterest Pin It SDK's listener (pinit-sdk, not served by a registry).
 */
public abstract class PinItListener {
    public void onStart() {
    }

    public void onComplete(boolean completed) {
    }

    public void onException(Exception e) {
    }
}
