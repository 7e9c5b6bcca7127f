package com.jalrirex.bean.address;

import java.io.Serializable;

/**
 * 国家/地区，带其货币
 */
public class CountryNew implements Serializable {
    public String region_id;
    public String region_name;
    public String region_code;
    public String support_lang;
    public com.jalrirex.bean.stystem.ExchangeBean exchange;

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
