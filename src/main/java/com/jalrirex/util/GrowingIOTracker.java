package com.jalrirex.util;

import android.content.Context;

/**
 * GrowingIO 自定义事件：事件名与事件值。GrowingIO SDK 不在本工程中，事件只写入日志。
 */
public final class GrowingIOTracker {

    private GrowingIOTracker() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private String eventName;
        private String eventValue;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setEventValue(String eventValue) {
            this.eventValue = eventValue;
            return this;
        }

        public void send() {
            Logger.debug("GrowingIO", eventName + "=" + eventValue);
        }
    }
}
