/*
 * Holds a payment status with nested payment details and banner settings, and makes the whole tree
 * Parcelable. PayStatusBean writes its own int and string, then hands PayInfoBean and FiveThInfo
 * to writeParcelable, and each nested constructor reads its own fields back in the same order.
 * getEbanxUrl prefers the top-level URL and otherwise copies the one from PayInfoBean into the
 * outer field, so later calls and a later writeToParcel see the copied value. FiveThInfo turns one
 * banner_type code into two separate show flags.
 */
package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.util.StringUtils;

/**
 * 支付状态
 */

public class PayStatusBean implements Parcelable {
    private int pay_status;
    private String ebanx_url;
    private PayInfoBean pay_info;
    private FiveThInfo five_th_info;

    /**
     * Nested beans are read with their own class loaders; a nested bean written as null is read
     * back as null, so pay_info and five_th_info can both be null after unparceling and callers
     * must check them.
     */
    public PayStatusBean(Parcel in) {
        pay_status = in.readInt();
        ebanx_url = in.readString();
        pay_info = in.readParcelable(PayInfoBean.class.getClassLoader());
        five_th_info = in.readParcelable(FiveThInfo.class.getClassLoader());
    }

    public PayStatusBean() {
    }

    public String getEbanxUrl() {
        // The branch depends on StringUtils.isNotEmpty; whenever it rejects the stored value, the
        // value from pay_info replaces it.
        if (StringUtils.isNotEmpty(ebanx_url)) {
            return ebanx_url;
        } else {
            // fall back to the url carried in the pay info and cache it
            ebanx_url = pay_info != null ? pay_info.getEbanxUrl() : "";
            // If pay_info is null the field becomes an empty string, so each later call takes this
            // branch again; otherwise it takes whatever pay_info returns, possibly null, and
            // writeToParcel afterwards writes this resolved value instead of the original.
            return ebanx_url;
        }
    }

    public PayInfoBean getPayInfo() {
        return pay_info;
    }

    /**
     * Used by readParcelable and by Android when restoring extras; createFromParcel simply
     * delegates to the Parcel constructor.
     */
    public static final Creator<PayStatusBean> CREATOR = new Creator<PayStatusBean>() {
        @Override
        public PayStatusBean createFromParcel(Parcel in) {
            return new PayStatusBean(in);
        }

        @Override
        public PayStatusBean[] newArray(int size) {
            return new PayStatusBean[size];
        }
    };

    public FiveThInfo getFiveThInfo() {
        return five_th_info;
    }

    public int getPayStatus() {
        return pay_status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Banner settings with a web URL and an image URL for each of two banners; banner_type decides
     * which banners show.
     */
    public static class FiveThInfo implements Parcelable {
        public int banner_type;
        public String point_web_url;
        public String coupon_web_url;
        public String coupon_image_url;
        public String point_image_url;

        public FiveThInfo() {
        }

        /**
         * banner_type 1 shows only the point banner, 2 only the coupon banner and 3 both; 0 or any
         * other value shows neither.
         */
        public boolean isPointBannerShown(){
            return banner_type == 1 || banner_type == 3;
        }

        /**
         * Shares code 3 with isPointBannerShown, so both methods can return true at once.
         */
        public boolean isCouponBannerShown(){
            return banner_type == 2 || banner_type == 3;
        }

        /**
         * Reads the int first, then the four URLs in write order: point web, coupon web, coupon
         * image, point image, which differs from their declaration order.
         */
        public FiveThInfo(Parcel in) {
            banner_type = in.readInt();
            point_web_url = in.readString();
            coupon_web_url = in.readString();
            coupon_image_url = in.readString();
            point_image_url = in.readString();
        }

        public static final Creator<FiveThInfo> CREATOR = new Creator<FiveThInfo>() {
            @Override
            public FiveThInfo createFromParcel(Parcel in) {
                return new FiveThInfo(in);
            }

            @Override
            public FiveThInfo[] newArray(int size) {
                return new FiveThInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(banner_type);
            dest.writeString(point_web_url);
            dest.writeString(coupon_web_url);
            dest.writeString(coupon_image_url);
            dest.writeString(point_image_url);
        }
    }

    /**
     * Writes pay_status, ebanx_url, pay_info, then five_th_info, matching the Parcel constructor,
     * and passes flags through to the nested writers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pay_status);
        dest.writeString(ebanx_url);
        dest.writeParcelable(pay_info, flags);
        dest.writeParcelable(five_th_info, flags);
    }

    /**
     * Detailed payment record with amounts, currency display data, channel, error and barcode
     * fields, plus two nested Parcelable beans; only some fields have getters, and the rest are
     * carried only through the Parcel.
     */
    public static class PayInfoBean implements Parcelable {

        private int checkoutType;
        private String completedTime;
        private String currencyCode;
        private int currencyPosition;
        private float currencyRate;
        private String currencySign;
        private String ebanxUrl;
        private String torbetixUrl;
        private String errorCode;
        private String errorMsg;
        private float exponent;
        private float feeAmount;
        private int hasWallet;
        private float installmentInterestAmount;
        private float orderPaidAmount;
        private String parentOrderSn;
        private float payAmount;
        private String payChannelCode;
        private String payChannelName;
        private String payChannelType;
        private String payCurrencyAmount;
        private String payDeductAmount;
        private String payFailType;
        private String payPendingType;
        private String paySn;
        private int payStatus;
        private String tradeSn;
        private String walletAmount;
        private String walletCurrencyAmount;
        private PayBankTransferInfo bankTransfer;


        /**
         * These strings are parceled after walletCurrencyAmount in the order boletoBarcodeRaw,
         * dueDate, boletoBarcode, ebanxBarcode, ebanxBarcodeRaw, then konbiniMsg, which is not
         * their declaration order.
         */
        private String boletoBarcodeRaw;
        private String dueDate;
        private String boletoBarcode;
        private String ebanxBarcode;
        private String ebanxBarcodeRaw;

        private PaymentInfoExtra paymentInfoExtra;

        private String konbiniMsg;

        public PayInfoBean() {
        }

        public PayBankTransferInfo getBankTransfer() {
            return bankTransfer;
        }

        public String getBoletoBarcode() {
            return boletoBarcode;
        }

        public String getBoletoBarcodeRaw() {
            return boletoBarcodeRaw;
        }


        public String getCurrencySign() {
            return currencySign;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getEbanxBarcode() {
            return ebanxBarcode;
        }


        public String getEbanxUrl() {
            return ebanxUrl;
        }

        public String getKonbiniMsg() {
            return konbiniMsg;
        }

        public String getPayChannelCode() {
            return payChannelCode;
        }

        public String getPayCurrencyAmount() {
            return payCurrencyAmount;
        }

        public PaymentInfoExtra getPaymentInfoExtra() {
            return paymentInfoExtra;
        }

        public String getTorbetixUrl() {
            return torbetixUrl;
        }

        /**
         * Thirty-five positional reads come before the two nested ones, and each must line up with
         * writeToParcel; a field added in one method only would shift every value after it.
         */
        public PayInfoBean(Parcel in) {
            checkoutType = in.readInt();
            completedTime = in.readString();
            currencyCode = in.readString();
            currencyPosition = in.readInt();
            currencyRate = in.readFloat();
            currencySign = in.readString();
            ebanxUrl = in.readString();
            torbetixUrl = in.readString();
            errorCode = in.readString();
            errorMsg = in.readString();
            exponent = in.readFloat();
            feeAmount = in.readFloat();
            hasWallet = in.readInt();
            installmentInterestAmount = in.readFloat();
            orderPaidAmount = in.readFloat();
            parentOrderSn = in.readString();
            payAmount = in.readFloat();
            payChannelCode = in.readString();
            payChannelName = in.readString();
            payChannelType = in.readString();
            payCurrencyAmount = in.readString();
            payDeductAmount = in.readString();
            payFailType = in.readString();
            payPendingType = in.readString();
            paySn = in.readString();
            payStatus = in.readInt();
            tradeSn = in.readString();
            walletAmount = in.readString();
            walletCurrencyAmount = in.readString();

            boletoBarcodeRaw = in.readString();
            dueDate = in.readString();
            boletoBarcode = in.readString();

            ebanxBarcode = in.readString();
            ebanxBarcodeRaw = in.readString();
            konbiniMsg = in.readString();

            // paymentInfoExtra is read before bankTransfer here and written first in
            // writeToParcel, the reverse of their declaration order.
            paymentInfoExtra = in.readParcelable(PaymentInfoExtra.class.getClassLoader());
            bankTransfer = in.readParcelable(PayBankTransferInfo.class.getClassLoader());
        }

        public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
            @Override
            public PayInfoBean createFromParcel(Parcel in) {
                return new PayInfoBean(in);
            }

            @Override
            public PayInfoBean[] newArray(int size) {
                return new PayInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The only setter in PayInfoBean; a URL set here before PayStatusBean.getEbanxUrl takes
         * its fallback branch is the one copied into the outer bean.
         */
        public void setEbanxUrl(String ebanxUrl) {
            this.ebanxUrl = ebanxUrl;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(checkoutType);
            dest.writeString(completedTime);
            dest.writeString(currencyCode);
            dest.writeInt(currencyPosition);
            dest.writeFloat(currencyRate);
            dest.writeString(currencySign);
            dest.writeString(ebanxUrl);
            dest.writeString(torbetixUrl);
            dest.writeString(errorCode);
            dest.writeString(errorMsg);
            dest.writeFloat(exponent);
            dest.writeFloat(feeAmount);
            dest.writeInt(hasWallet);
            dest.writeFloat(installmentInterestAmount);
            dest.writeFloat(orderPaidAmount);
            dest.writeString(parentOrderSn);
            dest.writeFloat(payAmount);
            dest.writeString(payChannelCode);
            dest.writeString(payChannelName);
            dest.writeString(payChannelType);
            dest.writeString(payCurrencyAmount);
            dest.writeString(payDeductAmount);
            dest.writeString(payFailType);
            dest.writeString(payPendingType);
            dest.writeString(paySn);
            dest.writeInt(payStatus);
            dest.writeString(tradeSn);
            dest.writeString(walletAmount);
            dest.writeString(walletCurrencyAmount);

            dest.writeString(boletoBarcodeRaw);
            dest.writeString(dueDate);
            dest.writeString(boletoBarcode);

            dest.writeString(ebanxBarcode);
            dest.writeString(ebanxBarcodeRaw);
            dest.writeString(konbiniMsg);

            // flags are passed through so the nested beans are written with the same flags as this
            // one.
            dest.writeParcelable(paymentInfoExtra,flags);
            dest.writeParcelable(bankTransfer,flags);
        }
    }

}
