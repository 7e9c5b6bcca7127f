package com.jalrirex.growingio.track;

import java.util.List;
import java.util.Map;

/**
 * 列表项可上报给 AppsFlyer 的事件参数
 */
public interface AppsFlyerTrackable {
    List<Map<String, Object>> getAppsFlyerParams();
}
