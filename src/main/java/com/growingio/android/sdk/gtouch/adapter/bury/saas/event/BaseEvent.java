/*
 * Defines an immutable analytics event base that takes its common fields (time, type, device,
 * session, domain, user) from a builder and writes them into a JSON object under short keys. A
 * subclass supplies a builder whose getEventType names the type and whose build calls a subclass
 * constructor. That constructor hands the builder to the constructor here before copying its own
 * fields. The subclass's toJsonObject then adds its own keys to the object built here.
 */
package com.growingio.android.sdk.gtouch.adapter.bury.saas.event;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.CoreInitialize;
import com.growingio.android.sdk.collection.SessionManager;
import com.growingio.android.sdk.common.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {

    private static final String TAG = "BaseEvent";

    private static final String KEY_TIMESTAMP = "tm";
    private static final String KEY_EVENT_TYPE = "t";
    private static final String KEY_DEVICE_ID = "u";
    private static final String KEY_SESSION_ID = "s";
    private static final String KEY_DOMAIN = "d";
    private static final String KEY_USER_ID = "cs1";

    private final long mTimestamp;
    private final String mEventType;
    private final String mDeviceId;
    private final String mSessionId;
    private final String mDomain;
    private final String mUserId;  //UID
    private final List<BaseElement> mElements;

    public static abstract class BaseEventBuilder<T extends BaseEvent> {
        /**
         * These defaults are read when the builder is created, not when build is called, so an
         * event built later still carries the creation-time timestamp, session and ids.
         */
        private long mTimestamp = System.currentTimeMillis();
        /**
         * This calls the subclass override while the base builder is still being built, before
         * subclass fields are set. The overrides shown work because they return static constants.
         * An override that read builder instance fields would see them unset.
         */
        private String mEventType = getEventType();
        private String mDeviceId = CoreInitialize.deviceUUIDFactory().getDeviceId();
        private String mSessionId = SessionManager.getSessionId();
        private String mDomain = CoreInitialize.coreAppState().getSPN();
        private String mUserId = CoreInitialize.config().getAppUserId();
        private List<BaseElement> mElements = new ArrayList<>();

        public void addElement(BaseElement element) {
            if (element == null) {
                return;
            }
            this.mElements.add(element);
        }

        /**
         * Null is ignored and the current list is kept. Otherwise the list is held by reference,
         * so later addElement calls add to the caller's list.
         */
        public void setElements(List<BaseElement> elements) {
            if (elements == null) {
                return;
            }
            this.mElements = elements;
        }

        public abstract String getEventType();

        public abstract T build();
    }

    public BaseEvent(final BaseEventBuilder builder) {
        mTimestamp = builder.mTimestamp;
        mEventType = builder.mEventType;
        mDeviceId = builder.mDeviceId;
        mSessionId = builder.mSessionId;
        mDomain = builder.mDomain;
        mUserId = builder.mUserId;
        // Copying before wrapping keeps the event unaffected by later changes to the builder's
        // list. getElements hands out this read-only view.
        mElements = Collections.unmodifiableList(new ArrayList<>(builder.mElements));
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDomain() {
        return mDomain;
    }

    public List<BaseElement> getElements() {
        return mElements;
    }

    public String getEventType() {
        return mEventType;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getUserId() {
        return mUserId;
    }
   
    public JSONObject toJsonObject() {
        JSONObject emptyObject = new JSONObject();
        try {
            //一些公共参数属性
            emptyObject.put(KEY_TIMESTAMP, mTimestamp);
            emptyObject.put(KEY_EVENT_TYPE, mEventType);
            emptyObject.put(KEY_DEVICE_ID, mDeviceId);
            emptyObject.put(KEY_SESSION_ID, mSessionId);
            emptyObject.put(KEY_DOMAIN, mDomain);
            // The user id key is written only when the id is non-null and non-empty.
            if (!TextUtils.isEmpty(mUserId)) {
                emptyObject.put(KEY_USER_ID, mUserId);
            }
        } catch (JSONException e) {
            // On failure the exception is logged and the object is returned holding whatever keys
            // were put before it.
            Logger.e(TAG, e);
        }
        return emptyObject;
    }

}
