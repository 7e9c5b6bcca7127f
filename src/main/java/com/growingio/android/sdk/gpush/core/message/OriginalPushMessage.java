/*
 * Turns a pushed JSON payload into a message with a delivery type, a pass-through flag and a click
 * action, and carries it as a Parcelable on top of the GPushMessage fields. fromJson is the public
 * way to build one in code. The Parcel constructor rebuilds one by reading the base fields first
 * and then four of its own.
 */
package com.growingio.android.sdk.gpush.core.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class OriginalPushMessage extends GPushMessage {
    public static final int PASS_THROUGH_MESSAGE_RECEIVED = 1;
    public static final int NOTIFICATION_MESSAGE_ARRIVED = 2;
    public static final int NOTIFICATION_MESSAGE_CLICKED = 3;
    public static final int CUSTOM = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
    }

    public static final int OPEN_APP = 1;
    public static final int OPEN_URI = 2;
    public static final int OPEN_INTERNAL_PAGE = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }

    private static final String TAG = "OriginalPushMessage";
    private static final String KEY_MESSAGE_NAME = "messageName";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_COLLECTEDDATA = "collectedData";
    private static final String KEY_IS_PASS_THROUGH = "isPassThrough";
    private static final String KEY_ACTION_TYPE = "actionType";
    private static final String KEY_ACTION_TARGET = "actionTarget";

    /**
     * Zero matches none of the message or action constants. fromJson does not set the message
     * type, so it stays 0 until setMessageType is called.
     */
    private int mMessageType = 0;
    private int mActionType = 0;
    private boolean mIsPassThrough = false;
    private String mActionTarget;

    public int getMessageType() {
        return mMessageType;
    }

    public boolean isPassThrough() {
        return mIsPassThrough;
    }

    public int getActionType() {
        return mActionType;
    }

    public String getActionTarget() {
        return mActionTarget;
    }

    public void setMessageType(int messageType) {
        mMessageType = messageType;
    }

    public void setPassThrough(boolean passThrough) {
        mIsPassThrough = passThrough;
    }

    /**
     * Private, so code outside this class must use fromJson or the Parcel constructor.
     */
    private OriginalPushMessage() {
    }

    /**
     * Returns null rather than throwing on bad input: a missing required key or a value of the
     * wrong type raises JSONException, which is logged. messageName and collectedData are
     * optional; title, content, isPassThrough, actionType, actionTarget and extra are required.
     */
    public static OriginalPushMessage fromJson(String jsonStr) {
        try {
            OriginalPushMessage originalPushMessage = new OriginalPushMessage();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives "" when the key is missing, so the name is never null here.
            originalPushMessage.setMessageName(jsonObject.optString(KEY_MESSAGE_NAME));
            // 标题或内容为空时丢弃这条推送消息
            String title = jsonObject.getString(KEY_TITLE);
            // E.g. {"title":"","content":"Hi",...} returns null before any other field is read.
            if (TextUtils.isEmpty(title)) {
                return null;
            }
            originalPushMessage.setTitle(title);
            String content = jsonObject.getString(KEY_CONTENT);
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            originalPushMessage.setContent(content);
            originalPushMessage.mIsPassThrough = jsonObject.getBoolean(KEY_IS_PASS_THROUGH);
            originalPushMessage.mActionType = jsonObject.getInt(KEY_ACTION_TYPE);
            originalPushMessage.mActionTarget = jsonObject.getString(KEY_ACTION_TARGET);
            // extra
            Map<String, String> mExtra = new HashMap<>();
            // getJSONObject throws when extra is missing or not an object, so such a payload is
            // rejected. getString turns non-string values into text, e.g. 5 becomes "5".
            JSONObject extraJsonObj = jsonObject.getJSONObject(KEY_EXTRA);
            Iterator<String> extraKeys = extraJsonObj.keys();
            while (extraKeys.hasNext()) {
                String key = extraKeys.next();
                mExtra.put(key, extraJsonObj.getString(key));
            }
            originalPushMessage.setExtra(mExtra);
            // collectedData
            Map<String, String> mCollectedData = new HashMap<>();
            // When collectedData is absent, the message keeps the empty map from GPushMessage.
            JSONObject collectedDataObj = jsonObject.optJSONObject(KEY_COLLECTEDDATA);
            if (collectedDataObj != null) {
                Log.d(KEY_COLLECTEDDATA, collectedDataObj.toString());
                Iterator<String> collectedDataKeys = collectedDataObj.keys();
                while (collectedDataKeys.hasNext()) {
                    String key = collectedDataKeys.next();
                    mCollectedData.put(key, collectedDataObj.getString(key));
                }
                originalPushMessage.setCollectedData(mCollectedData);
            }
            return originalPushMessage;
        } catch (JSONException e) {
            Logger.e(TAG, e);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base fields must come first, because the Parcel constructor calls super(in) before
        // reading these four.
        super.writeToParcel(out, flags);
        out.writeInt(this.mMessageType);
        out.writeInt(this.mActionType);
        out.writeString(this.mActionTarget);
        // The boolean is written as one byte, 1 or 0, and any nonzero byte is read back as true.
        out.writeByte(this.mIsPassThrough ? (byte) 1 : (byte) 0);
    }

    public OriginalPushMessage(Parcel in) {
        super(in);
        this.mMessageType = in.readInt();
        this.mActionType = in.readInt();
        this.mActionTarget = in.readString();
        this.mIsPassThrough = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides the parent's CREATOR, so unparcelling through this class also restores the subclass
     * fields.
     */
    public static final Creator<OriginalPushMessage> CREATOR = new Creator<OriginalPushMessage>() {
        @Override
        public OriginalPushMessage createFromParcel(Parcel source) {
            return new OriginalPushMessage(source);
        }

        @Override
        public OriginalPushMessage[] newArray(int size) {
            return new OriginalPushMessage[size];
        }
    };
}
