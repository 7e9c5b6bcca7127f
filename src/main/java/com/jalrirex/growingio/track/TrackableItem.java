package com.jalrirex.growingio.track;

import java.util.Map;

/**
 * 可上报的商品项：上报用的商品参数(名称、SKU、分类等)
 */
public interface TrackableItem {
    Map<String, Object> getTrackParams();
}
