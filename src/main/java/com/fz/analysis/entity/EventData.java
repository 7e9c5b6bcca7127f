package com.fz.analysis.entity;

/**
 * 一条属性数据（设备、用户属性），名称与值
 */
public class EventData {

    private final String name;
    private final String value;

    public EventData(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
