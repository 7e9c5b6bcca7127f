/*
 * Wraps a list of OrderBean entries under a read-only order field.
 */
package com.jalrirex.framework.bean.order;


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
