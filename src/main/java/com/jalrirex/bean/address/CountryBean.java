package com.jalrirex.bean.address;

import java.io.Serializable;

/**
 * 国家/地区
 */
public class CountryBean implements Serializable {
    public String region_id;
    public String region_code;
    public String region_name;
    private int is_emerging;
    /** 该国支持的语言代码（逗号分隔） */
    public String support_lang;

    public CountryBean() {
    }

    /** 由国家列表的一项生成 */
    public CountryBean(CountryNew country) {
        this.region_id = country.region_id;
        this.region_code = country.region_code;
        this.region_name = country.region_name;
        this.support_lang = country.support_lang;
    }

    public String getRegionId() {
        return region_id;
    }

    public void setRegionId(String region_id) {
        this.region_id = region_id;
    }

    public String getRegionCode() {
        return region_code;
    }

    public void setRegionCode(String region_code) {
        this.region_code = region_code;
    }

    public String getRegionName() {
        return region_name;
    }

    public void setRegionName(String region_name) {
        this.region_name = region_name;
    }

    public int getIsEmerging() {
        return is_emerging;
    }

    public void setIsEmerging(int is_emerging) {
        this.is_emerging = is_emerging;
    }

    // 新兴市场国家
    public boolean isEmerging() {
        return is_emerging == 1;
    }
}
