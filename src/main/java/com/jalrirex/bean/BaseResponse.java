package com.jalrirex.bean;

/**
 * 接口返回数据的基类；checkResult() 判断返回内容是否可用
 */
public class BaseResponse extends CacheableBean {

    public boolean checkResult() {
        return true;
    }
}
