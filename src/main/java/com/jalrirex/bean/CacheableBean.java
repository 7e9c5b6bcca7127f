package com.jalrirex.bean;

import java.io.Serializable;

/**
 * 可缓存的数据：isCacheData 为 true 时表示数据来自本地缓存而非网络
 */
public class CacheableBean implements Serializable {

    // 本地标记，不参与 Gson 序列化
    public transient boolean isCacheData;

    public boolean isCacheData() {
        return isCacheData;
    }
}
