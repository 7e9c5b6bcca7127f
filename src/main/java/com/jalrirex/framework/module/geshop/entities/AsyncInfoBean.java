package com.jalrirex.framework.module.geshop.entities;

import com.jalrirex.bean.product.AfParamsBean;

import java.util.List;

/**
 * 组件异步信息(asyncInfo 接口按 component_id 返回)：商品、分页、秒杀时间与筛选项；键 af_params 下为 AF 打点信息
 */
public class AsyncInfoBean extends AfParamsBean {
    public List<GeShopComponent.ProductBean> goods_list;
    public PageBean pagination;
    public SpikeInfo tsk_info;
    public List<GeShopFilterData> category_list;
    public List<GeShopFilterData> sort_list;
    public List<GeShopFilterData> refine_list;

    public boolean hasPagination() {
        return pagination != null;
    }

    public AfParamsBean getAfParams() {
        return this;
    }
}
