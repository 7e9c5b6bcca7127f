/*
 * Callback that receives one boolean telling whether a card number matched.
 */
package com.valvato.hqpay.listener;

public interface CardNumMatchListener {
    public void onMatchResult(boolean matched);
}
