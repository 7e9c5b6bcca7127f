package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情的限时活动浮层（闪购）：status 活动状态，left_time 剩余秒数
 */
public class FloatWidow implements Parcelable {
    public int type;
    private int status;
    private int show_type;
    private String price;
    private String left_count;
    private long start_time;
    private long left_time;

    public FloatWidow() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowType() {
        return show_type;
    }

    public void setShowType(int show_type) {
        this.show_type = show_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLeftCount() {
        return left_count;
    }

    public void setLeftCount(String left_count) {
        this.left_count = left_count;
    }

    public long getStartTime() {
        return start_time;
    }

    public void setStartTime(long start_time) {
        this.start_time = start_time;
    }

    public long getLeftTime() {
        return left_time;
    }

    public void setLeftTime(long left_time) {
        this.left_time = left_time;
    }

    protected FloatWidow(Parcel in) {
        type = in.readInt();
        status = in.readInt();
        show_type = in.readInt();
        price = in.readString();
        left_count = in.readString();
        start_time = in.readLong();
        left_time = in.readLong();
        end_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(show_type);
        dest.writeString(price);
        dest.writeString(left_count);
        dest.writeLong(start_time);
        dest.writeLong(left_time);
        dest.writeLong(end_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 倒计时（秒），与剩余时间相同
    public long getCountdown() {
        return left_time;
    }

    public static final Creator<FloatWidow> CREATOR = new Creator<FloatWidow>() {
        @Override
        public FloatWidow createFromParcel(Parcel in) {
            return new FloatWidow(in);
        }

        @Override
        public FloatWidow[] newArray(int size) {
            return new FloatWidow[size];
        }
    };

    //活动结束时间（秒）
    public long end_time;

    public long getEndTime() {
        return end_time;
    }
}
