package com.jalrirex.framework.remote.config.base;

/**
 * 接口返回结果的基类：子类判断结果是否有可用的数据
 */
public abstract class BaseResponseBean {

    /**
     * 结果中有可用数据时为 true
     */
    public abstract boolean checkResult();
}
