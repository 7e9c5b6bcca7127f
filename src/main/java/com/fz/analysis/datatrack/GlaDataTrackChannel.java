package com.fz.analysis.datatrack;

import android.util.Log;

import com.fz.analysis.config.AnalysisConfig;
import com.fz.analysis.event.AnalyticsChannel;
import com.fz.analysis.event.BaseEvent;

import java.util.Map;

/**
 * 自有数据追踪（GLA data track）渠道。该 SDK 不在本项目中，事件只写入日志，不上传。
 */
public class GlaDataTrackChannel extends AnalyticsChannel {

    private static final String TAG = "GlaDataTrack";

    @Override
    protected void onInit(AnalysisConfig config) {
        Log.d(TAG, "init appId=" + config.getAppId());
    }

    @Override
    protected void track(String eventName, Map<String, Object> params, BaseEvent event) {
        Log.d(TAG, "track " + eventName + " " + params + " login=" + isLogin());
    }
}
