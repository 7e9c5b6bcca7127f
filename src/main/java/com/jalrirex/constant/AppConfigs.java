package com.jalrirex.constant;

/**
 * 应用配置开关
 */
public final class AppConfigs {

    /** 商品详情走 CDN 缓存接口（goods/detail_cache 取静态信息，goods/detail_real_time 取实时库存与价格） */
    public static boolean isCdnDetailEnabled = true;

    private AppConfigs() {
    }
}
