package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 线下支付（凭条、二维码）的附加信息
 */
public class PaymentInfoExtra implements Parcelable {
    private String paymentCode;
    private String barcode;
    private String qrCodeUrl;
    private String voucherUrl;
    private String expireTime;

    public PaymentInfoExtra() {
    }

    protected PaymentInfoExtra(Parcel in) {
        paymentCode = in.readString();
        barcode = in.readString();
        qrCodeUrl = in.readString();
        voucherUrl = in.readString();
        expireTime = in.readString();
    }

    public static final Creator<PaymentInfoExtra> CREATOR = new Creator<PaymentInfoExtra>() {
        @Override
        public PaymentInfoExtra createFromParcel(Parcel in) {
            return new PaymentInfoExtra(in);
        }

        @Override
        public PaymentInfoExtra[] newArray(int size) {
            return new PaymentInfoExtra[size];
        }
    };

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getVoucherUrl() {
        return voucherUrl;
    }

    public String getExpireTime() {
        return expireTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentCode);
        dest.writeString(barcode);
        dest.writeString(qrCodeUrl);
        dest.writeString(voucherUrl);
        dest.writeString(expireTime);
    }
}
