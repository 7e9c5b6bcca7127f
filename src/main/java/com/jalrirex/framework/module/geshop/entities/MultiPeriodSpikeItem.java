package com.jalrirex.framework.module.geshop.entities;

import java.util.List;

/**
 * 多时段秒杀的一个时段：时段的秒杀时间与商品
 */
public class MultiPeriodSpikeItem {
    public SpikeInfo tsk_info;
    public List<GeShopComponent.ProductBean> list;
}
