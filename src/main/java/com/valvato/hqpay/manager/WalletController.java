/*
 * Forwards three wallet outcomes to the WalletListener given at construction: a full payment, a
 * request for payments with a BigDecimal amount, and an unused wallet. Each notify method does
 * nothing when that listener is null, so callers need no null check of their own.
 */
package com.valvato.hqpay.manager;

import java.math.BigDecimal;

public class WalletController {
    public int mode = 1;
    private WalletListener  listener;

    public WalletController(WalletListener listener) {
        this.listener = listener;
    }

    public void notifyFullPayment() {
        if (listener != null) {
            listener.fullPayment();
        }
    }

    public void notifyRequestPayments(BigDecimal payCurrency) {
        if (listener != null) {
            listener.needRequestPayments(payCurrency);
        }
    }

    public void notifyUnusedWallet() {
        if (listener != null) {
            listener.unUsedWallet();
        }
    }

    public interface WalletListener {
        void fullPayment();

        void needRequestPayments(BigDecimal payCurrency);

        void unUsedWallet();
    }
}
