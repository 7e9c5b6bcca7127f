/*
 * Builds a visitor-attribute event of type "vstr" that puts its attribute object under "var" on
 * top of the common base JSON. The builder starts with an empty object and ignores null, so the
 * field is never null.
 */
package com.growingio.android.sdk.gtouch.adapter.bury.saas.event;

import com.growingio.android.sdk.common.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorVarEvent extends BaseEvent {

    private static final String TAG = "VisitorVarEvent";

    private static final String KEY_VISITOR_VARIABLE = "var";
    private static final String EVENT_TYPE = "vstr";

    /**
     * 访问级别自定义属性数据结构
     */
    private final JSONObject mVisitorVariable;

    public JSONObject getVisitorVariable() {
        return mVisitorVariable;
    }

    public static final class EventBuilder extends BaseEventBuilder<VisitorVarEvent> {
        /**
         * Defaults to an empty object, so a builder never given attributes still produces a
         * non-null value.
         */
        private JSONObject mVisitorVariable = new JSONObject();

        public EventBuilder() {
        }

        public EventBuilder setVisitorVariable(JSONObject object) {
            // Null input keeps the current object instead of clearing it.
            if (object == null) {
                return this;
            }
            this.mVisitorVariable = object;
            return this;
        }

        @Override
        public VisitorVarEvent build() {
            return new VisitorVarEvent(this);
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject emptyObject = super.toJsonObject();
        try {
            // Unlike TrackEvent, "var" is written even when the object is empty, giving "var": {}.
            emptyObject.put(KEY_VISITOR_VARIABLE, this.mVisitorVariable);
        } catch (JSONException e) {
            Logger.e(TAG, e);
        }
        return emptyObject;
    }

    private VisitorVarEvent(final EventBuilder builder) {
        super(builder);
        this.mVisitorVariable = builder.mVisitorVariable;
    }
}
