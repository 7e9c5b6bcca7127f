/*
 * Wraps a CardCheckDiffDto holding two limit flags, cardCountLimit and sameCardLimit.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class QueryCardCountBean implements Serializable {
    public CardCheckDiffDto checkDiffDto;

    /**
     * Non-static inner class, so each instance needs an enclosing QueryCardCountBean.
     */
    public class CardCheckDiffDto implements Serializable {
        public boolean cardCountLimit;
        public boolean sameCardLimit;
    }
}
