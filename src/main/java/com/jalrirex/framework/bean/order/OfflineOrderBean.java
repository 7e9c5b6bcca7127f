/*
 * Wraps a list of OrderBean entries behind one getter, which returns null until the list has been
 * assigned.
 */
package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.order.OrderBean;

import java.util.List;

@SuppressWarnings("unused")
public class OfflineOrderBean {
    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }
}
