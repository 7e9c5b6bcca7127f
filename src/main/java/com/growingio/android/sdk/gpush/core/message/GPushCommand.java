/*
 * Carries the outcome of a push register or unregister request, its string arguments and the
 * channel across components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * fields in the same order: type, result code, argument list, then channel ordinal.
 */
package com.growingio.android.sdk.gpush.core.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.growingio.android.sdk.gpush.core.PushChannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GPushCommand implements Parcelable {
    public static final int REGISTER = 1;
    public static final int UNREGISTER = 2;

    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    public static final int ERROR_SERVICE_UNAVAILABLE = 1;
    public static final int ERROR_AUTHENTICATION_ERROR = 2;

    /**
     * Starts as an empty list, and the setter ignores null, so a command built in code always has
     * a list to iterate.
     */
    private List<String> mCommandArguments = new ArrayList<>();
    private int mCommandType;
    private int mResultCode;
    private PushChannel mPushChannel;

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    public int getCommandType() {
        return mCommandType;
    }

    public PushChannel getPushChannel() {
        return mPushChannel;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setCommandArguments(List<String> commandArguments) {
        if (commandArguments == null) {
            return;
        }
        // The list is stored by reference, so later changes to the caller's list show up in the
        // command.
        mCommandArguments = commandArguments;
    }

    public void setCommandType(int commandType) {
        mCommandType = commandType;
    }

    public void setPushChannel(PushChannel pushChannel) {
        mPushChannel = pushChannel;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    @Override
    public String toString() {
        return "GPushCommand{" +
                "mCommandType=" + mCommandType +
                ", mResultCode=" + mResultCode +
                ", mCommandArguments=" + mCommandArguments +
                ", mPushChannel=" + mPushChannel +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mCommandType);
        out.writeInt(mResultCode);
        out.writeStringList(mCommandArguments);
        // The channel is written as its enum ordinal, or -1 for null; e.g. the first declared
        // PushChannel is written as 0. The reader maps the number back through
        // PushChannel.values(), so the writer and the reader need the same enum order.
        out.writeInt(mPushChannel == null ? -1 : mPushChannel.ordinal());
    }

    public GPushCommand() {
    }

    public GPushCommand(Parcel in) {
        this.mCommandType = in.readInt();
        this.mResultCode = in.readInt();
        this.mCommandArguments = in.createStringArrayList();
        int tmpMPushChannel = in.readInt();
        this.mPushChannel = tmpMPushChannel == -1 ? null : PushChannel.values()[tmpMPushChannel];
    }

    /**
     * The Android framework uses this to rebuild commands from an Intent extra or any other
     * Parcel.
     */
    public static final Parcelable.Creator<GPushCommand> CREATOR = new Parcelable.Creator<GPushCommand>() {
        @Override
        public GPushCommand createFromParcel(Parcel source) {
            return new GPushCommand(source);
        }

        @Override
        public GPushCommand[] newArray(int size) {
            return new GPushCommand[size];
        }
    };
}
