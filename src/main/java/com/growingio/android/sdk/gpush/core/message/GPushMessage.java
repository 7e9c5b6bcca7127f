/*
 * Holds a push message's name, title, content and channel, plus two string maps (extra and
 * collected data), and moves them between components as a Parcelable. Subclasses append their own
 * fields after the ones written here, so this class's write and read order forms the prefix of
 * theirs.
 */
package com.growingio.android.sdk.gpush.core.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.growingio.android.sdk.gpush.core.PushChannel;

import java.util.HashMap;
import java.util.Map;

public class GPushMessage implements Parcelable {
    private String mMessageName;
    private String mTitle;
    private String mContent;
    private PushChannel mPushChannel;
    /**
     * Both maps start empty and their setters ignore null, so writeToParcel can call size on them
     * without a null check.
     */
    private Map<String, String> mExtra = new HashMap<>();
    private Map<String, String> mCollectedData = new HashMap<>();

    /**
     * Returns the live map, so callers that modify it change the message itself.
     */
    public Map<String, String> getCollectedData() {
        return mCollectedData;
    }

    public String getContent() {
        return mContent;
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }

    public String getMessageName() {
        return mMessageName;
    }

    public PushChannel getPushChannel() {
        return mPushChannel;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCollectedData(Map<String, String> collectedData) {
        if (collectedData == null) {
            return;
        }
        mCollectedData = collectedData;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setExtra(Map<String, String> extra) {
        if (extra == null) {
            return;
        }
        mExtra = extra;
    }

    public void setMessageName(String messageName) {
        mMessageName = messageName;
    }

    public void setPushChannel(PushChannel pushChannel) {
        mPushChannel = pushChannel;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        // Collected data is left out of this text.
        return "GPushMessage{" +
                "mMessageName='" + mMessageName + '\'' +
                "mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mPushChannel=" + mPushChannel +
                ", mExtra=" + mExtra +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mMessageName);
        out.writeString(mTitle);
        out.writeString(mContent);
        // A null channel is written as -1 and any other channel as its ordinal; the reader maps
        // the ordinal back through PushChannel.values().
        out.writeInt(mPushChannel == null ? -1 : mPushChannel.ordinal());
        // Each map is written as its size followed by key and value pairs; e.g. extra {a=1}
        // becomes 1, "a", "1".
        out.writeInt(mExtra.size());
        for (Map.Entry<String, String> entry : mExtra.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
        out.writeInt(mCollectedData.size());
        for (Map.Entry<String, String> entry : mCollectedData.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    public GPushMessage() {
    }

    public GPushMessage(Parcel in) {
        this.mMessageName = in.readString();
        this.mTitle = in.readString();
        this.mContent = in.readString();
        int tmpMPushChannel = in.readInt();
        this.mPushChannel = tmpMPushChannel == -1 ? null : PushChannel.values()[tmpMPushChannel];
        // Reads the count first and pre-sizes the map, then reads exactly that many pairs. A count
        // out of step with the writer would misread every later field.
        int mExtraSize = in.readInt();
        this.mExtra = new HashMap<String, String>(mExtraSize);
        for (int i = 0; i < mExtraSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.mExtra.put(key, value);
        }
        // Collected data follows extra, matching the write order.
        int mCollectedDataSize = in.readInt();
        this.mCollectedData = new HashMap<String, String>(mCollectedDataSize);
        for (int i = 0; i < mCollectedDataSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.mCollectedData.put(key, value);
        }
    }

    /**
     * Creates plain GPushMessage instances; the subclass declares its own CREATOR so that its
     * extra fields are read too.
     */
    public static final Creator<GPushMessage> CREATOR = new Creator<GPushMessage>() {
        @Override
        public GPushMessage createFromParcel(Parcel source) {
            return new GPushMessage(source);
        }

        @Override
        public GPushMessage[] newArray(int size) {
            return new GPushMessage[size];
        }
    };
}
