package com.jalrirex.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用的事件总线入口（EventBus 默认实例）。
 */
public final class EventHub {

    private EventHub() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
