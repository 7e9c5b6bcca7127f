package com.fz.analysis.event;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.Analytics;
import app.analytics.ChannelType;

/**
 * 统计事件：属于一个渠道，参数来自带 @ParamKey 的字段与额外参数
 */
public abstract class BaseEvent {

    private Map<String, Object> extraParams;

    /** 事件所属渠道 */
    @NonNull
    public abstract ChannelType getChannel();

    /** 事件名 */
    @NonNull
    public abstract String getEventName();

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams == null ? null : new LinkedHashMap<>(extraParams);
    }

    /**
     * 上报参数：字段参数在前，额外参数可覆盖同名字段
     */
    @NonNull
    public Map<String, Object> getParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        BundleMapper.putFields(params, this);
        if (extraParams != null) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    /** 交给所属渠道上报（后台执行） */
    public void report() {
        Analytics.Companion.trackChannelEvent(getChannel(), this);
    }

    public final void send() {
        report();
    }
}
