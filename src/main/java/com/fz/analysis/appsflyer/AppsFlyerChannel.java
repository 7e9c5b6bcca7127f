package com.fz.analysis.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.fz.analysis.config.AnalysisConfig;
import com.fz.analysis.event.AnalyticsChannel;
import com.fz.analysis.event.BaseEvent;

import java.util.Map;

/**
 * AppsFlyer 渠道：用户 id 作为 customer user id，事件以参数表上报
 */
public class AppsFlyerChannel extends AnalyticsChannel {

    private Context context;

    @Override
    protected void onInit(AnalysisConfig config) {
        context = config.getContext();
    }

    @Override
    protected void onUserChanged(String userId) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    @Override
    protected void track(String eventName, Map<String, Object> params, BaseEvent event) {
        Object userId = params.get(KEY_USER_ID);
        if (userId != null && !TextUtils.isEmpty(userId.toString())
                && !"0".equals(userId.toString())) {
            AppsFlyerLib.getInstance().setCustomerUserId(userId.toString());
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, params);
    }
}
