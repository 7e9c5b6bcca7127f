package com.jalrirex.framework.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行转账支付的收款信息
 */
public class PayBankTransferInfo implements Parcelable {
    private String bankName;
    private String accountName;
    private String accountNumber;
    private String swiftCode;
    private String referenceNo;
    private String amount;
    private String expireTime;

    public PayBankTransferInfo() {
    }

    protected PayBankTransferInfo(Parcel in) {
        bankName = in.readString();
        accountName = in.readString();
        accountNumber = in.readString();
        swiftCode = in.readString();
        referenceNo = in.readString();
        amount = in.readString();
        expireTime = in.readString();
    }

    public static final Creator<PayBankTransferInfo> CREATOR = new Creator<PayBankTransferInfo>() {
        @Override
        public PayBankTransferInfo createFromParcel(Parcel in) {
            return new PayBankTransferInfo(in);
        }

        @Override
        public PayBankTransferInfo[] newArray(int size) {
            return new PayBankTransferInfo[size];
        }
    };

    public String getBankName() {
        return bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * 收款账号齐全时才展示转账信息
     */
    public boolean isComplete() {
        return bankName != null && !bankName.isEmpty() && accountNumber != null && !accountNumber.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(accountName);
        dest.writeString(accountNumber);
        dest.writeString(swiftCode);
        dest.writeString(referenceNo);
        dest.writeString(amount);
        dest.writeString(expireTime);
    }
}
