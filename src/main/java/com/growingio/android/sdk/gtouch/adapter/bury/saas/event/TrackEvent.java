/*
 * Builds a custom event of type "cstm". Its toJsonObject extends the common base JSON with page,
 * page-view time, event name, an optional number and optional attributes.
 */
package com.growingio.android.sdk.gtouch.adapter.bury.saas.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 自定义事件
 */
public class TrackEvent extends BaseEvent {

    private static final String KEY_PAGE = "p";
    private static final String KEY_PAGE_VIEW_TIME = "ptm";
    private static final String KEY_EVENT_NAME = "n";
    private static final String KEY_EVENT_NUMBER = "num";
    private static final String KEY_EVENT_VARIABLE = "var";

    /**
     * This is returned by the builder's getEventType. Being a static constant, it is already set
     * when the base builder reads it during its own field initialization.
     */
    private static final String EVENT_TYPE = "cstm";

    /**
     * 页面标识
     */
    private final String mPage;
    private final long mPageViewTime;

    /**
     * 事件名称
     */
    private final String mEventName;
    /**
     * 自定义事件数值
     */
    private final Number mEventNumber;

    /**
     * 自定义事件属性集
     */
    private final JSONObject mEventVariable;

    public String getEventName() {
        return mEventName;
    }

    public Number getEventNumber() {
        return mEventNumber;
    }

    public JSONObject getEventVariable() {
        return mEventVariable;
    }



    public static final class EventBuilder extends BaseEventBuilder<TrackEvent> {
        private String mPage;
        /**
         * Stays 0 unless setPageViewTime is called, and it is always serialized.
         */
        private long mPageViewTime = 0;
        private String mEventName;
        private Number mEventNumber;
        private JSONObject mEventVariable;

        public EventBuilder() {
        }

        public EventBuilder setEventName(String eventName) {
            this.mEventName = eventName;
            return this;
        }

        public EventBuilder setEventNumber(Number eventNumber) {
            this.mEventNumber = eventNumber;
            return this;
        }

        public EventBuilder setEventVariable(JSONObject eventVariable) {
            this.mEventVariable = eventVariable;
            return this;
        }

        public EventBuilder setPage(String page) {
            this.mPage = page;
            return this;
        }

        public EventBuilder setPageViewTime(long pageViewTime) {
            this.mPageViewTime = pageViewTime;
            return this;
        }

        @Override
        public TrackEvent build() {
            // The builder hands itself to the private constructor, which reads its fields directly
            // because the builder is a nested class.
            return new TrackEvent(this);
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    @Override
    public JSONObject toJsonObject() {
        // Starting from the base object means the common keys come first and the subclass only
        // adds to them.
        JSONObject emptyObject = super.toJsonObject();
        try {
            if (!TextUtils.isEmpty(this.mPage)) {
                emptyObject.put(KEY_PAGE, this.mPage);
            }
            // Page-view time and event name are written unconditionally, unlike page, number and
            // variables, which are skipped when absent.
            emptyObject.put(KEY_PAGE_VIEW_TIME, this.mPageViewTime);
            emptyObject.put(KEY_EVENT_NAME, this.mEventName);
            if (this.mEventNumber != null) {
                emptyObject.put(KEY_EVENT_NUMBER, this.mEventNumber);
            }
            // An attribute object with no keys is left out, so {} never appears under "var".
            if (this.mEventVariable != null && this.mEventVariable.length() > 0) {
                emptyObject.put(KEY_EVENT_VARIABLE, this.mEventVariable);
            }
        } catch (JSONException e) {
            // A failure prints the stack trace and returns the partly filled object.
            e.printStackTrace();
        }
        return emptyObject;
    }

    /**
     * Being private, this can only be reached through EventBuilder.build. super copies the common
     * fields first, and the attribute JSONObject is then kept by reference.
     */
    private TrackEvent(final EventBuilder builder) {
        super(builder);
        this.mPage = builder.mPage;
        this.mPageViewTime = builder.mPageViewTime;
        this.mEventName = builder.mEventName;
        this.mEventNumber = builder.mEventNumber;
        this.mEventVariable = builder.mEventVariable;
    }
}
