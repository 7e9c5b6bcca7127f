/*
 * Refund reply with a status code and a message; SUCCESS_STATUS holds the value 1.
 */
package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.BaseBean;

public class OrderRefundBean extends BaseBean {
    public static int SUCCESS_STATUS = 1;
    public int status;
    public String msg;
}
