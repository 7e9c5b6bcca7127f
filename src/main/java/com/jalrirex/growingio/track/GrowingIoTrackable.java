package com.jalrirex.growingio.track;

import org.json.JSONObject;

import java.util.List;

/**
 * 列表项可上报给 GrowingIO 的曝光参数
 */
public interface GrowingIoTrackable {
    List<JSONObject> getGrowingIoParams();
}
