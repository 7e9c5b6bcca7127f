package com.jalrirex.bean.product.detail;

/**
 * 商品详情的赠品信息：标题、说明与跳转链接
 */
public class FreeGiftBean {
    public String mark_title;
    public String tip_describe;
    public String url;
}
