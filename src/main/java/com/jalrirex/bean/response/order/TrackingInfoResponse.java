package com.jalrirex.bean.response.order;

import com.jalrirex.bean.address.TrackingInfoBean;

import java.util.List;

/**
 * 订单物流查询结果：state 为查询状态，data 为各包裹的物流
 */
public class TrackingInfoResponse {
    public int state;
    public String msg;
    public List<TrackingInfoBean> data;
}
