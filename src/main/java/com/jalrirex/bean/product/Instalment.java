package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 分期付款信息：instalments 期，每期 per
 */
public class Instalment implements Parcelable, Serializable {
    public String instalments;
    public String per;
    public String installment_str;
    public int is_show;

    public Instalment() {
    }

    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getInstallmentStr() {
        return installment_str;
    }

    public void setInstallmentStr(String installment_str) {
        this.installment_str = installment_str;
    }

    public int getIsShow() {
        return is_show;
    }

    public void setIsShow(int is_show) {
        this.is_show = is_show;
    }

    protected Instalment(Parcel in) {
        instalments = in.readString();
        per = in.readString();
        installment_str = in.readString();
        is_show = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instalments);
        dest.writeString(per);
        dest.writeString(installment_str);
        dest.writeInt(is_show);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShow() {
        return is_show == 1;
    }

    // 有期数、每期金额时才可用
    public boolean isValid() {
        return instalments != null && !instalments.isEmpty() && per != null && !per.isEmpty();
    }

    public boolean isAvailable() {
        return isShow() && isValid();
    }

    public static final Creator<Instalment> CREATOR = new Creator<Instalment>() {
        @Override
        public Instalment createFromParcel(Parcel in) {
            return new Instalment(in);
        }

        @Override
        public Instalment[] newArray(int size) {
            return new Instalment[size];
        }
    };
}
