package com.jalrirex.framework.remote.model;

import com.jalrirex.util.FineCache;

/**
 * 退出登录时清理与用户相关的内存缓存（FineCache 中按用户保存的数据）。
 */
public final class CacheCleaner {
    private static final CacheCleaner INSTANCE = new CacheCleaner();

    private CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        FineCache.clear();
    }
}
