package com.jalrirex.framework.bean;

import java.io.Serializable;

/**
 * 接口返回数据 bean 的基类：由 Gson 解析，可经 Intent 作为 Serializable 传递。
 * 子类各自声明 error / msg / data 等字段。
 */
public class BaseBean implements Serializable {

    /** 数据是否来自本地缓存（非接口字段） */
    public boolean isCacheData;
}
