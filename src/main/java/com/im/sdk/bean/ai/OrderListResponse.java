package com.im.sdk.bean.ai;

import java.util.List;

/**
 * Plain JSON response whose fields are matched by their Java names.
 */
public class OrderListResponse {
    public String exampleOrderNo;
    public String formId;
    public String orderNo;
    public String text;
    public String title;
    public String titleApp;
    public String msg;
    public String actionCode;
    public List<OrderBean> orderNoList;
}
