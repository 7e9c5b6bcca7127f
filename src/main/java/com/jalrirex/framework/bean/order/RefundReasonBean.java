/*
 * One reason entry that can serve as a MultiItemEntity in list adapters and travel as a Parcel,
 * with a reason string, two integers parent and child, and an other flag.
 */
package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RefundReasonBean implements MultiItemEntity, Parcelable {
    public String reason;
    public int parent;
    public int child;
    public boolean other;

    public RefundReasonBean() {

    }

    /**
     * Reads parent, child, reason, then other, which is not declaration order but matches
     * writeToParcel; the boolean travels as one byte, 1 for true and 0 for false, and any nonzero
     * byte reads back as true.
     */
    public RefundReasonBean(Parcel in) {
        parent = in.readInt();
        child = in.readInt();
        reason = in.readString();
        other = in.readByte() != 0;
    }

    public static final Creator<RefundReasonBean> CREATOR = new Creator<RefundReasonBean>() {
        @Override
        public RefundReasonBean createFromParcel(Parcel in) {
            return new RefundReasonBean(in);
        }

        @Override
        public RefundReasonBean[] newArray(int size) {
            return new RefundReasonBean[size];
        }
    };

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parent);
        dest.writeInt(child);
        dest.writeString(reason);
        dest.writeByte((byte) (other ? 1 : 0));
    }
}
