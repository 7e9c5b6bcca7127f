package com.jalrirex.bean.response.base;

/**
 * 缓存更新接口 (app/update_cache) 的结果
 */
public class CacheUpdateBean {
    public int error;
    public String msg;
}
