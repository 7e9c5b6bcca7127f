package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AppsFlyer / BTS 统计参数
 */
public class AfParamsBean implements Parcelable {
    public String planid;
    public String plancode;
    public String versionid;
    public String bucketid;
    public String policy;

    public AfParamsBean() {
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public String getPlancode() {
        return plancode;
    }

    public void setPlancode(String plancode) {
        this.plancode = plancode;
    }

    public String getVersionid() {
        return versionid;
    }

    public void setVersionid(String versionid) {
        this.versionid = versionid;
    }

    public String getBucketid() {
        return bucketid;
    }

    public void setBucketid(String bucketid) {
        this.bucketid = bucketid;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    protected AfParamsBean(Parcel in) {
        planid = in.readString();
        plancode = in.readString();
        versionid = in.readString();
        bucketid = in.readString();
        policy = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planid);
        dest.writeString(plancode);
        dest.writeString(versionid);
        dest.writeString(bucketid);
        dest.writeString(policy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AfParamsBean> CREATOR = new Creator<AfParamsBean>() {
        @Override
        public AfParamsBean createFromParcel(Parcel in) {
            return new AfParamsBean(in);
        }

        @Override
        public AfParamsBean[] newArray(int size) {
            return new AfParamsBean[size];
        }
    };
}
