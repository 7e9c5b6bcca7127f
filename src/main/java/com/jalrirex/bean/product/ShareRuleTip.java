package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享得优惠的三步说明，显示在分享对话框中
 */
public class ShareRuleTip implements Parcelable {
    private String firstStep;
    private String secondStep;
    private String thirdStep;

    public ShareRuleTip() {
    }

    protected ShareRuleTip(Parcel in) {
        firstStep = in.readString();
        secondStep = in.readString();
        thirdStep = in.readString();
    }

    public String getFirstStep() {
        return firstStep;
    }

    public String getSecondStep() {
        return secondStep;
    }

    public String getThirdStep() {
        return thirdStep;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstStep);
        dest.writeString(secondStep);
        dest.writeString(thirdStep);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareRuleTip> CREATOR = new Creator<ShareRuleTip>() {
        @Override
        public ShareRuleTip createFromParcel(Parcel in) {
            return new ShareRuleTip(in);
        }

        @Override
        public ShareRuleTip[] newArray(int size) {
            return new ShareRuleTip[size];
        }
    };
}
