/*
 * Parses a JSON string into card BIN details and a list of Installment offers keyed by installment
 * count, tied to a card id. The constructor does all the work and catches every parse failure, so
 * an instance may be only partly filled; hasInstallments tells whether any offer was read, and
 * equals compares instances by cardId alone.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class Installment4PayUTrcc implements Serializable {
    public String cardId;
    public String binType;
    public String binTypeLogoUrl;
    public int cardType;
    public String cardTypeStr;
    public ArrayList<Installment> installments;

    /**
     * Non-static inner class, so each Installment belongs to an enclosing Installment4PayUTrcc and
     * is serialized along with it.
     */
    public class Installment implements Serializable {
        public int count;
        public BigDecimal percent;
        public BigDecimal total;
        public BigDecimal rate;
    }

    public Installment4PayUTrcc(String s, String cardId) {
        // A null cardId becomes an empty string, so equals can call cardId.equals without a null
        // check.
        this.cardId = cardId == null ? "" : cardId;
        try {
            JSONObject objRoot = new JSONObject(s);
            binType = objRoot.optString("binType");
            binTypeLogoUrl = objRoot.optString("binTypeLogoUrl");
            cardType = objRoot.optInt("cardType");
            cardTypeStr = objRoot.optString("cardTypeStr");

            // Reached only if s is valid JSON; otherwise the constructor jumps to the catch first,
            // installments stays null and hasInstallments returns false.
            installments = new ArrayList<Installment>();

            // keys of "installments" are the installment counts
            JSONObject objInstallmentsRoot = objRoot.optJSONObject("installments");
            // If the root has no installments object, optJSONObject returned null and this call
            // throws NullPointerException, caught below, leaving an empty list.
            Iterator<String> sets = objInstallmentsRoot.keys();
            while (sets.hasNext()) {
                String key = sets.next();
                JSONObject objInstallment = objInstallmentsRoot.optJSONObject(key);
                Installment ins = new Installment();
                // Each key must be a decimal integer string: key "3" gives count 3, while "abc"
                // throws NumberFormatException and ends the loop with the entries added so far.
                ins.count = Integer.valueOf(key);
                // optDouble gives NaN for a missing or non-numeric value, which BigDecimal.valueOf
                // rejects by throwing; otherwise the value goes through Double.toString, so 1.5
                // becomes exactly 1.5.
                ins.percent = BigDecimal.valueOf(objInstallment.optDouble("percent"));
                ins.total = BigDecimal.valueOf(objInstallment.optDouble("total"));
                ins.rate = BigDecimal.valueOf(objInstallment.optDouble("rate"));
                installments.add(ins);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || Installment4PayUTrcc.class != o.getClass())
            return false;
        Installment4PayUTrcc elm = (Installment4PayUTrcc) o;
        return cardId.equals(elm.cardId);
    }

    public boolean hasInstallments() {
        return installments != null && installments.size() > 0;
    }

}
