package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 尺码的可滑动提示：各部位尺寸，及英寸换算说明
 */
public class SlideSizeTip implements Parcelable {
    private List<SlideSizeTipBean> tips;
    private String inches_text;
    private String inches_tip;
    private String size_in_inches;

    public SlideSizeTip() {
    }

    public List<SlideSizeTipBean> getTips() {
        return tips;
    }

    public void setTips(List<SlideSizeTipBean> tips) {
        this.tips = tips;
    }

    public String getInchesText() {
        return inches_text;
    }

    public void setInchesText(String inches_text) {
        this.inches_text = inches_text;
    }

    public String getInchesTip() {
        return inches_tip;
    }

    public void setInchesTip(String inches_tip) {
        this.inches_tip = inches_tip;
    }

    public String getSizeInInches() {
        return size_in_inches;
    }

    public void setSizeInInches(String size_in_inches) {
        this.size_in_inches = size_in_inches;
    }

    protected SlideSizeTip(Parcel in) {
        tips = in.createTypedArrayList(SlideSizeTipBean.CREATOR);
        inches_text = in.readString();
        inches_tip = in.readString();
        size_in_inches = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tips);
        dest.writeString(inches_text);
        dest.writeString(inches_tip);
        dest.writeString(size_in_inches);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SlideSizeTipBean> getTipList() {
        return tips;
    }

    public static final Creator<SlideSizeTip> CREATOR = new Creator<SlideSizeTip>() {
        @Override
        public SlideSizeTip createFromParcel(Parcel in) {
            return new SlideSizeTip(in);
        }

        @Override
        public SlideSizeTip[] newArray(int size) {
            return new SlideSizeTip[size];
        }
    };

    //尺码提示的备注
    public String mark;

    public String getMark() {
        return mark;
    }
}
