package com.jalrirex.framework.bean.address;

/**
 * 按索引键（首字母）分组排序的列表项：国家、省、市、镇
 */
public interface KeyedItem {

    /**
     * 重新解析前清除状态
     */
    void reset();

    void setKey(String key);

    /**
     * 用于分组和排序的键
     */
    String getKey();
}
