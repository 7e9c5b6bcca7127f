/*
 * Public-field result of an order submission built on BaseBean, with a nested PayBeforeInfo holder
 * for pay fields and one helper that turns an integer flag into a boolean.
 */
package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.order.HackerOrderBean;

public class OrderSubmitResultBean extends com.jalrirex.bean.BaseBean {

    public String msg;
    public int error;
    public String order_id;
    public String order_sn;
    public double order_amount;
    public double multi_order_amount;
    public int flag;
    public int cod_orientation;

    public int recent_sales;
    public int recent_collect;
    public String praise_rate;

    public int change_address_show;
    public String pay_method;
    public long pay_left_time;
    public HackerOrderBean hacker_point;

    public PayBeforeInfo pay_before_info;
    public String pay_url;

    /**
     * Only the value 1 counts as shown, so 0, 2 or any other value returns false.
     */
    public boolean isChangeAddressShow() {
        return change_address_show == 1;
    }

    public static class PayBeforeInfo{
        public int pay_mode;
        public String wallet_password_url;
        public String pay_token;
        public String pay_url;
    }

    public static final int STATUS_FAIL = 6;
}
