package com.fz.analysis.config;

import android.app.Application;

import com.fz.analysis.entity.CommonParams;
import com.fz.analysis.facebook.FacebookConfig;

import java.util.Collections;
import java.util.List;

import analytics.EventProvider;
import app.analytics.AnalyticsConfig;
import app.analytics.ChannelType;

/**
 * 统计 SDK 的运行配置，取自应用提供的 AnalyticsConfig
 */
public class AnalysisConfig {

    public static final String DEFAULT_LOG_TAG = "Analysis";

    private final AnalyticsConfig config;

    public AnalysisConfig(AnalyticsConfig config) {
        this.config = config;
    }

    /** 启用的渠道 */
    public List<ChannelType> getChannels() {
        List<ChannelType> providers = config.getProviders();
        return providers != null ? providers : Collections.<ChannelType>emptyList();
    }

    /** 是否上传统计数据 */
    public boolean isEnabled() {
        return config.isEnabled();
    }

    public boolean isTrackingEnabled() {
        return config.isTrackingEnabled();
    }

    public boolean isDebugMode() {
        return config.isDebugMode();
    }

    public String getLogTag() {
        return DEFAULT_LOG_TAG;
    }

    /** 默认事件公参 */
    public CommonParams getCommonParams() {
        return config.getEventEntity();
    }

    public EventProvider getDeviceProfile() {
        return config.getDeviceProfile();
    }

    public Application getContext() {
        return config.getContext();
    }

    public String getAppId() {
        return config.getAppId();
    }

    public String getAppKey() {
        return config.getAppKey();
    }

    public FacebookConfig getFacebookConfig() {
        return config.getFacebookConfig();
    }
}
