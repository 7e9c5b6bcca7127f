package com.jalrirex.framework.remote.model;

import android.os.Build;
import android.text.TextUtils;

import com.fz.analysis.entity.EventData;
import com.jalrirex.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计用的设备与用户属性：各渠道初始化时作为用户属性设置（analytics3/RemoteAnalyticsEntities 读取）
 */
public final class AnalyticsEventRepository {

    private static final AnalyticsEventRepository INSTANCE = new AnalyticsEventRepository();

    private AnalyticsEventRepository() {
    }

    public static AnalyticsEventRepository getInstance() {
        return INSTANCE;
    }

    /**
     * 当前的属性：应用版本、系统版本、机型、语言、国家、站点与用户类型（空值不带）
     */
    public List<EventData> getEvents() {
        List<EventData> events = new ArrayList<>();
        MainApplication app = MainApplication.getInstance();
        add(events, "app_version", app != null ? app.getVersionName() : null);
        add(events, "os_version", Build.VERSION.RELEASE);
        add(events, "device_model", Build.MODEL);
        if (app != null) {
            add(events, "lang", MainApplication.getLanguageCode());
            add(events, "country_code", MainApplication.getCountryCode());
            add(events, "pipeline", MainApplication.readPipeline());
            add(events, "user_type", MainApplication.getUserType());
        }
        return events;
    }

    private static void add(List<EventData> events, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            events.add(new EventData(name, value));
        }
    }
}
