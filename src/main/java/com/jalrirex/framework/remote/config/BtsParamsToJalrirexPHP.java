package com.jalrirex.framework.remote.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.bean.response.BtsResponse;

/**
 * 传给 PHP 接口的 BTS 实验参数：实验代码与命中的策略（在页面间以 "bts_params_to_php" 传递）。
 */
public class BtsParamsToJalrirexPHP implements Parcelable {
    public String plancode;
    public String policy;

    public BtsParamsToJalrirexPHP(String plancode, String policy) {
        this.plancode = plancode;
        this.policy = policy;
    }

    public BtsParamsToJalrirexPHP(BtsResponse.BtsResultData data) {
        this(data.getPlancode(), data.getPolicy());
    }

    protected BtsParamsToJalrirexPHP(Parcel in) {
        plancode = in.readString();
        policy = in.readString();
    }

    public String getPlancode() {
        return plancode;
    }

    public String getPolicy() {
        return policy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plancode);
        dest.writeString(policy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BtsParamsToJalrirexPHP> CREATOR = new Creator<BtsParamsToJalrirexPHP>() {
        @Override
        public BtsParamsToJalrirexPHP createFromParcel(Parcel in) {
            return new BtsParamsToJalrirexPHP(in);
        }

        @Override
        public BtsParamsToJalrirexPHP[] newArray(int size) {
            return new BtsParamsToJalrirexPHP[size];
        }
    };
}
