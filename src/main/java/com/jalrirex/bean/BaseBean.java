package com.jalrirex.bean;

/**
 * 数据 bean 的基类
 */
public class BaseBean extends CacheableBean {
}
