/*
 * Bank card result: an inner BankCardInfo with number, validity date, type and bank name, plus
 * log_id, error_code and error_msg.
 */
package com.valvato.hqpay.model;

public class BankCardResultBean {

    public BankCardInfo result;
    public long log_id;
    public int error_code;
    public String error_msg;

    /**
     * Non-static inner class, so each instance needs an enclosing BankCardResultBean.
     */
    public class BankCardInfo {
        public String bank_card_number;
        public String valid_date;
        public int bank_card_type;
        public String bank_name;
    }

}
