package com.jalrirex.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 国家/地区，带其货币
 */
public class CountryNew implements Serializable, Parcelable {
    public String region_id;
    public String region_name;
    public String region_code;
    public String support_lang;
    public com.jalrirex.bean.stystem.ExchangeBean exchange;

    public CountryNew() {
    }

    protected CountryNew(Parcel in) {
        region_id = in.readString();
        region_name = in.readString();
        region_code = in.readString();
        support_lang = in.readString();
        exchange = (com.jalrirex.bean.stystem.ExchangeBean) in.readSerializable();
    }

    /** 切换国家页与国家搜索页之间以 Parcelable 传递 */
    public static final Creator<CountryNew> CREATOR = new Creator<CountryNew>() {
        @Override
        public CountryNew createFromParcel(Parcel in) {
            return new CountryNew(in);
        }

        @Override
        public CountryNew[] newArray(int size) {
            return new CountryNew[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(region_id);
        dest.writeString(region_name);
        dest.writeString(region_code);
        dest.writeString(support_lang);
        dest.writeSerializable(exchange);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRegionId() {
        return region_id;
    }

    public void setRegionId(String region_id) {
        this.region_id = region_id;
    }

    public String getRegionName() {
        return region_name;
    }

    public void setRegionName(String region_name) {
        this.region_name = region_name;
    }

    public String getRegionCode() {
        return region_code;
    }

    public void setRegionCode(String region_code) {
        this.region_code = region_code;
    }

    public String getSupportLang() {
        return support_lang;
    }

    public void setSupportLang(String support_lang) {
        this.support_lang = support_lang;
    }

    public com.jalrirex.bean.stystem.ExchangeBean getExchange() {
        return exchange;
    }

    public void setExchange(com.jalrirex.bean.stystem.ExchangeBean exchange) {
        this.exchange = exchange;
    }
}
