/*
 * Serializable record of why an order went unpaid, stamped with the current user's id when
 * constructed and carrying the chosen reason as a list.
 */
package com.jalrirex.framework.bean;

import com.jalrirex.framework.remote.model.LoginManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateSurveyCache implements Serializable {
    public String user_id;
    public String order_sn;
    public String no_payment_info;
    public List<PaymentSurveyBean> no_payment_type;

    public CreateSurveyCache(String order_sn, String content, PaymentSurveyBean paymentSurveyBean) {
        this.user_id = LoginManager.getInstance().getUserId();
        this.order_sn = order_sn;
        this.no_payment_info = content;
        this.no_payment_type = new ArrayList<>();
        this.no_payment_type.clear();
        // The list always starts with exactly the one bean passed in, even when that bean is null.
        this.no_payment_type.add(paymentSurveyBean);
    }
}
