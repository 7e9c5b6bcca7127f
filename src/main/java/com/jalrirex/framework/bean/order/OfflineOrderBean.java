package com.jalrirex.framework.bean.order;

import java.util.List;

@SuppressWarnings("unused")
public class OfflineOrderBean {
    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }
}
