/*
 * Stand-in for com.fz.countdowntimer's countdown listener (not published on Maven Central).
 */
package com.fz.countdowntimer;

public interface OnCountdownListener {
    void onEnd(CountdownView view);
}
