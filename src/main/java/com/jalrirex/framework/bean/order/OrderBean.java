package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.order.HackerOrderBean;

import java.util.List;

/**
 * 订单列表中的订单（发起支付、加购、支付追踪用到的字段）
 */
public class OrderBean {
    public String order_id;
    public String order_sn;
    public int order_status;
    public String order_status_str;
    public String pay_id;
    public String pay_url;
    public String order_currency;
    public String total_fee;
    public String coupon;
    public String org_ship_price;
    public String ship_price;
    public long pay_left_time;
    public int recent_sales;
    public int recent_collect;
    public String praise_rate;
    public HackerOrderBean hacker_point;
    public List<GoodsBean> goods;
}
