package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.order.OrderBean;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListBean {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }
}
