package com.jalrirex.framework.bean.order;

import lib.core.net.data.model.base.BaseBean;

public class OrderRefundBean extends BaseBean {
    public static int SUCCESS_STATUS = 1;
    public int status;
    public String msg;
}
