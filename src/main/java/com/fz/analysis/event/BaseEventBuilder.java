package com.fz.analysis.event;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 事件构建器基类：子类提供 build 与 self，额外参数在这里收集
 */
public abstract class BaseEventBuilder<E extends BaseEvent, B extends BaseEventBuilder<E, B>> {

    private final Map<String, Object> extraParams = new LinkedHashMap<>();

    public abstract E build();

    @NonNull
    public abstract B self();

    /** 添加一个额外参数，值为空时忽略 */
    public B addParam(String key, Object value) {
        if (key != null && value != null) {
            extraParams.put(key, value);
        }
        return self();
    }

    public B addParams(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}
