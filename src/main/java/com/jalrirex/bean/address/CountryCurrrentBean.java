package com.jalrirex.bean.address;

/**
 * 当前所在国家（address/get_cur_country_info）
 */
public class CountryCurrrentBean {
    public String region_id;
    public String region_code;
    public String region_name;
}
